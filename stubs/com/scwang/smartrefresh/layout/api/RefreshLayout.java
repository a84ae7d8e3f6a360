// Stand-in for SmartRefreshLayout's api.RefreshLayout (com.scwang.smartrefresh.layout): the layout handed to listeners, headers and footers.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setEnableNestedScroll(boolean enabled);
}
