/*
 * Handles the WEIXIN_CIRCLE share button on the shop detail page. Each click first logs an
 * analytics event tagged with the channel label. If the com.tencent.mm package is installed, it
 * starts the share, records the label in extraSource and tracks the share with "1"; otherwise it
 * shows a toast saying sharing is not possible.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.utils.Util;
import com.my.umeng.analytics.MobclickAgent;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.galnonor.uisdk.activity.ShopDetailActivity;
import com.galnonor.uisdk.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WeixinCircleShareClickListener implements View.OnClickListener {
   public final ShopDetailActivity activity;

   public WeixinCircleShareClickListener(ShopDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Map<String, String> map = new HashMap<>();
      map.put("product-share", "朋友圈");
      MobclickAgent.onEvent(this.activity, "eb_product-share", map);
      // The analytics event is logged before this check, so clicks made without the app installed
      // are still counted.
      if (Util.isAppInstallen(this.activity, "com.tencent.mm")) {
         ShopDetailActivity.callDoShare(this.activity, SHARE_MEDIA.WEIXIN_CIRCLE);
         // extraSource is assigned only after callDoShare returns, so anything that reads it
         // during callDoShare sees the previous value.
         this.activity.extraSource = "朋友圈";
         ShopDetailActivity.callTrackShare(this.activity, "1");
      } else {
         BaseActivity.showShortToast("抱歉，您尚未安装微信客户端或者版本太旧，无法进行分享");
      }

   }
}
