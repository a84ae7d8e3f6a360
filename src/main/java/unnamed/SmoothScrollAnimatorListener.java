package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * When SmoothScrollRunnable has pulled the footer into view the layout starts loading: the state
 * becomes Loading, the content settles at the footer height and the listener loads more.
 */
public class SmoothScrollAnimatorListener extends AnimatorListenerAdapter {
    public final SmoothScrollRunnable runnable;

    public SmoothScrollAnimatorListener(SmoothScrollRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SmartRefreshLayout layout = runnable.refreshLayout;
        layout.reboundAnimator = null;
        if (layout.getState() != RefreshState.None) {
            return;
        }
        layout.setState(RefreshState.Loading);
        layout.kernel.animSpinner(-layout.footerHeight);
        if (layout.listener != null) {
            layout.listener.onLoadMore(layout);
        }
    }
}
