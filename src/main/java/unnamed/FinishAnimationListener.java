package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Ends a finished load-more: once the content is back (or no animation was needed) a layout still
 * in LoadFinish returns to None. The animator argument may be null.
 */
public class FinishAnimationListener extends AnimatorListenerAdapter {
    public final FinishAnimationRunnable runnable;

    public FinishAnimationListener(FinishAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (runnable.task.layout.getState() == RefreshState.LoadFinish) {
            runnable.task.layout.setState(RefreshState.None);
        }
    }
}
