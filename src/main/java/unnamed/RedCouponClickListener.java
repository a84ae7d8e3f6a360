/*
 * Coupon block of a red-packet item. It calls goBuy with the item's click URL and true.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The coupon block of a red-packet item.
 */
public class RedCouponClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public RedCouponClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Differs from the exchange button only in passing true instead of false.
        activity.goBuy(NewGoodDetailActivity.accessClickUrl(activity), true);
    }
}
