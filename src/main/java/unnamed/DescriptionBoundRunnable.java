package unnamed;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * Runs once the description is laid out: the scroll offset where the description reaches the
 * title bar becomes pageStatus (the "detail" tab is selected from there on).
 */
public class DescriptionBoundRunnable implements Runnable {
    public final ShopDetailActivity activity;

    public DescriptionBoundRunnable(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.bannerView == null) {
            return;
        }
        int offset = activity.bannerView.getHeight() + (activity.shopView != null ? activity.shopView.getHeight() : 0);
        activity.pageStatus = Math.max(0, offset - activity.toolbarRoot.getHeight());
        activity.isInitDone = true;
    }
}
