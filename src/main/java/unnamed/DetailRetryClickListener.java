package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The retry text of the no-network page loads the detail again.
 */
public class DetailRetryClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public DetailRetryClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retryState = 1;
        NewGoodDetailActivity.accessLoadGoodsData(activity, true);
    }
}
