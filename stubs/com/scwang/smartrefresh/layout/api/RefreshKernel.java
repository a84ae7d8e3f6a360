// Stand-in for SmartRefreshLayout's api.RefreshKernel (com.scwang.smartrefresh.layout): moves the layout's offset.
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

public interface RefreshKernel {

    /** Animates the offset to end; null when already there. */
    ValueAnimator animSpinner(int end);

    /** Sets the offset at once. */
    void moveSpinner(int spinner, boolean isDragging);
}
