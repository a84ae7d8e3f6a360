// Stand-in for SmartRefreshLayout's api.RefreshHeader (com.scwang.smartrefresh.layout): the view shown above the content when pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
