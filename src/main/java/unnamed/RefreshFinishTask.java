package unnamed;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Finishes a load-more of the layout: the footer shows the result, the state becomes LoadFinish,
 * and after the footer's delay FinishAnimationRunnable springs the content back. With keepFooter
 * (no more data) the footer may stay in view.
 */
public class RefreshFinishTask implements Runnable {
    public final SmartRefreshLayout layout;
    public final boolean success;
    public final boolean keepFooter;

    public RefreshFinishTask(SmartRefreshLayout layout, boolean success, boolean keepFooter) {
        this.layout = layout;
        this.success = success;
        this.keepFooter = keepFooter;
    }

    @Override
    public void run() {
        if (layout.getState() != RefreshState.Loading) {
            return;
        }
        int delay = layout.footer != null ? layout.footer.onFinish(layout, success) : 0;
        layout.setState(RefreshState.LoadFinish);
        layout.postDelayed(new FinishAnimationRunnable(this, layout.spinner), Math.max(delay, 0));
    }
}
