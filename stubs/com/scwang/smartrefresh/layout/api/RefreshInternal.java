// Stand-in for SmartRefreshLayout's api.RefreshInternal (com.scwang.smartrefresh.layout): what headers and footers share.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {

    View getView();

    /**
     * The refresh or load finished; returns how many ms to keep showing the result before
     * springing back.
     */
    int onFinish(RefreshLayout layout, boolean success);

    /**
     * The layout's state changed.
     */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
