package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * The coupon block takes the coupon (through the coupon click URL).
 */
public class ShopCouponClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public ShopCouponClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShopDetailActivity.callGotoBuy(activity, activity.clickUrl, true);
    }
}
