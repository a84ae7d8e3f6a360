// Stand-in for SmartRefreshLayout's api.RefreshFooter (com.scwang.smartrefresh.layout): the view shown below the content when loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
