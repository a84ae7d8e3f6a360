/*
 * Keeps the refresh layout's content in step with the animator: each frame passes the animated
 * value to kernel.moveSpinner.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves the layout's content along with SmoothScrollRunnable's animator.
 */
public class SmoothScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothScrollRunnable runnable;

    public SmoothScrollUpdateListener(SmoothScrollRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with int values; a float animator would throw
        // ClassCastException.
        runnable.refreshLayout.kernel.moveSpinner((Integer) animation.getAnimatedValue(), true);
    }
}
