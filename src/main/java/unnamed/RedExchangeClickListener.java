/*
 * Exchange button of a red-packet item. It calls goBuy with the item's click URL and false.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The exchange button of a red-packet item.
 */
public class RedExchangeClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public RedExchangeClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Differs from the coupon block only in passing false instead of true.
        activity.goBuy(NewGoodDetailActivity.accessClickUrl(activity), false);
    }
}
