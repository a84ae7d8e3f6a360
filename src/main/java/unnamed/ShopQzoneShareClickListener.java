/*
 * Shares the shop item to QQ Zone when clicked. The click is always logged as an analytics event;
 * the share only happens if either QQ app package is installed, and otherwise a toast says QQ is
 * missing or too old.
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

public class ShopQzoneShareClickListener implements View.OnClickListener {
  public final ShopDetailActivity activity;

  public ShopQzoneShareClickListener(ShopDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Map<String, String> map = new HashMap<>();
    map.put("product-share", "QQ空间");
    // Logged before the install check, so clicks without QQ are counted too.
    MobclickAgent.onEvent(activity, "eb_product-share", map);
    // Either the lite or the full QQ package is enough.
    if ((Util.isAppInstallen(activity, "com.tencent.qqlite")) || (Util.isAppInstallen(activity, "com.tencent.mobileqq"))) {
      ShopDetailActivity.callDoShare(activity, SHARE_MEDIA.QZONE);
      // extraSource is set to the QQ Zone label after the share call and before tracking with "1".
      activity.extraSource = "QQ空间";
      ShopDetailActivity.callTrackShare(activity, "1");
      return;
    }
    BaseActivity.showShortToast("抱歉，您尚未安装QQ客户端或者版本太旧，无法进行分享");
  }
}
