package unnamed;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * Runs after the review and seller blocks are bound: lays the header out again for its new
 * height.
 */
public class RateDelayRunnable implements Runnable {
    public final NewGoodDetailActivity activity;

    public RateDelayRunnable(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || NewGoodDetailActivity.accessRootLayout(activity) == null) {
            return;
        }
        NewGoodDetailActivity.accessRootLayout(activity).requestLayout();
    }
}
