/*
 * Animates the spinner offset of a SmartRefreshLayout with a decelerating ValueAnimator of the
 * given duration. The animator is stored in the layout's reboundAnimator field and gets update and
 * state listeners that both receive this runnable.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmoothScrollRunnable implements Runnable {
    public final float ratio;
    public final int duration;
    public final SmartRefreshLayout refreshLayout;

    public SmoothScrollRunnable(SmartRefreshLayout refreshLayout, float ratio, int duration) {
        this.refreshLayout = refreshLayout;
        this.ratio = ratio;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Starts at the current spinner value; the target is footer height times ratio, cast to
        // int and negated, so a footer height of 100 with ratio 0.5 gives -50.
        refreshLayout.reboundAnimator = ValueAnimator.ofInt(refreshLayout.spinner, -(int) (refreshLayout.footerHeight * ratio));
        refreshLayout.reboundAnimator.setDuration(duration);
        refreshLayout.reboundAnimator.setInterpolator(new DecelerateInterpolator());
        refreshLayout.reboundAnimator.addUpdateListener(new SmoothScrollUpdateListener(this));
        refreshLayout.reboundAnimator.addListener(new SmoothScrollAnimatorListener(this));
        refreshLayout.reboundAnimator.start();
    }
}
