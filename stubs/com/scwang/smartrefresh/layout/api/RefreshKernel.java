// Stand-in for SmartRefreshLayout's api.RefreshKernel (com.scwang.smartrefresh.layout): moves the layout's offset.
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

public interface RefreshKernel {

    /** animSpinner: animates the offset to end; null when already there. */
    ValueAnimator a(int end);

    /** moveSpinner: sets the offset at once. */
    void a(int spinner, boolean isDragging);
}
