package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * Buys the item (or takes its coupon) through the click URL the coupon rules chose.
 */
public class BottomBarClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public BottomBarClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fast-buy item (fastbuy_item_status "2") is bought elsewhere.
        if (!NewGoodDetailActivity.accessFastbuyEnabled(activity)) {
            activity.goBuy(NewGoodDetailActivity.accessClickUrl(activity), false);
        }
    }
}
