// Stand-in for SmartRefreshLayout's api.RefreshContent (com.scwang.smartrefresh.layout): the scrolling content a refresh layout wraps.
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

public interface RefreshContent {

    /** The listener that moves the content along with the spinner, or null. */
    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);
}
