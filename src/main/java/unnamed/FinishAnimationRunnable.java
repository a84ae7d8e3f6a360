/*
 * Ends a load on the refresh layout by animating the spinner back or resetting it at once. The
 * work reads and changes layout state held by the task, such as the spinner, the rebound animator
 * and the refresh state. Both paths end in one FinishAnimationListener.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class FinishAnimationRunnable implements Runnable {
    public final RefreshFinishTask task;
    public final int offset;

    public FinishAnimationRunnable(RefreshFinishTask task, int offset) {
        this.task = task;
        this.offset = offset;
    }

    @Override
    public void run() {
        ValueAnimator.AnimatorUpdateListener updateListener = null;
        // Content scrolls along only for a negative offset and only when
        // scroll-content-when-loaded is enabled. A non-null listener means the content takes part
        // in the finish.
        if (this.task.layout.enableScrollContentWhenLoaded && this.offset < 0) {
            updateListener = this.task.layout.refreshContent.scrollContentWhenFinished(this.task.layout.spinner);
        }
        if (updateListener != null) {
            // Runs the update listener once, straight away, with a fresh 0-to-0 animator.
            updateListener.onAnimationUpdate(ValueAnimator.ofInt(new int[]{0, 0}));
        }
        FinishAnimationListener animationListener = new FinishAnimationListener(this);
        ValueAnimator animator;
        if (this.task.layout.spinner > 0) {
            animator = this.task.layout.kernel.animSpinner(0);
        } else if (updateListener != null || this.task.layout.spinner == 0) {
            // No animation needed: reset the spinner immediately
            if (this.task.layout.reboundAnimator != null) {
                this.task.layout.reboundAnimator.cancel();
                this.task.layout.reboundAnimator = null;
            }
            this.task.layout.kernel.moveSpinner(0, false);
            this.task.layout.resetStatus();
            animator = null;
        } else if (this.task.keepFooter && this.task.layout.enableFooterFollowWhenNoMoreData) {
            // With footer-follow on and the footer kept, a spinner past the footer is pulled back
            // to it. For example, -150 with a 100 px footer animates to -100. Otherwise the state
            // goes straight to None.
            if (this.task.layout.spinner < (-this.task.layout.footerHeight)) {
                animator = this.task.layout.kernel.animSpinner(-this.task.layout.footerHeight);
            } else {
                this.task.layout.setState(RefreshState.None);
                animator = null;
            }
        } else {
            animator = this.task.layout.kernel.animSpinner(0);
        }
        // When there is no animator, the end callback is called directly with null, so completion
        // handling runs on every path.
        if (animator != null) {
            animator.addListener(animationListener);
        } else {
            animationListener.onAnimationEnd(null);
        }
    }
}
