/*
 * On click, logs a coupon analytics event and opens the activity's click URL through goBuy with
 * the flag true.
 */
package unnamed;

import android.view.View;

import com.my.umeng.analytics.MobclickAgent;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;

public class CouponClickListener2 implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    // constructor
    public CouponClickListener2 (NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    // implements View.OnClickListener
    @Override
    public void onClick(View v) {
        // While fast-buy is enabled the click does nothing: no analytics event is sent and no
        // purchase page opens.
        if (NewGoodDetailActivity.accessFastbuyEnabled(activity)) {
            return;
        }

        MobclickAgent.onEvent(activity, "eb_product-coupon");
        activity.goBuy(NewGoodDetailActivity.accessClickUrl(activity), true);
    }
}
