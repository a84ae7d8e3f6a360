/*
 * Handles the QQ share button on the shop detail screen: it logs a product-share analytics event
 * tagged QQ, then shares through QQ when either QQ package is installed, or shows a toast
 * otherwise.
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

public class QqShareClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    // constructor
    public QqShareClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    // implements View.OnClickListener
    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<>();
        map.put("product-share", "QQ");
        MobclickAgent.onEvent(activity, "eb_product-share", map);

        // Sharing needs at least one of the two QQ packages; the toast appears only when both are
        // missing.
        if (!Util.isAppInstallen(activity, "com.tencent.qqlite") && !Util.isAppInstallen(activity, "com.tencent.mobileqq")) {
            BaseActivity.showShortToast("抱歉，您尚未安装QQ客户端或者版本太旧，无法进行分享");
        } else {
            ShopDetailActivity.callDoShare(activity, SHARE_MEDIA.QQ);
            // The source is set to QQ after the share call, and a tracking call with "1" follows.
            activity.extraSource = "QQ";
            ShopDetailActivity.callTrackShare(activity, "1");
        }
    }
}
