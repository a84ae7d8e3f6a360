package unnamed;

import android.view.View;
import android.widget.TextView;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

/**
 * Runs once the rebound detail is laid out: the header may have changed height, so the stored
 * scroll distance is measured again.
 */
public class WebDetailRunnable implements Runnable {
    public final IntegralGoodDetailActivity activity;
    public final TextView detailTitle;

    public WebDetailRunnable(IntegralGoodDetailActivity activity, TextView detailTitle) {
        this.activity = activity;
        this.detailTitle = detailTitle;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || detailTitle.getVisibility() != View.VISIBLE) {
            return;
        }
        if (IntegralGoodDetailActivity.getRecyclerView(activity).getChildCount() > 0) {
            IntegralGoodDetailActivity.setScrollY(activity, activity.getScrollDistance());
        }
    }
}
