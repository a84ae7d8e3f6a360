/*
 * On a coupon click, unless the activity's fast-buy flag is set, logs an analytics event and opens
 * the activity's click URL through goBuy with true as its second argument; while the flag is set
 * the click does nothing.
 */
package unnamed;

import android.view.View;

import com.my.umeng.analytics.MobclickAgent;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;

public class CouponClickListener implements View.OnClickListener {
   public final NewGoodDetailActivity activity;

   public CouponClickListener(NewGoodDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if (!NewGoodDetailActivity.accessFastbuyEnabled(this.activity)) {
         MobclickAgent.onEvent(this.activity, "eb_product-coupon");
         this.activity.goBuy(NewGoodDetailActivity.accessClickUrl(this.activity), true);
      }

   }
}
