/*
 * Click handler for the detail screen's WeChat friend share. It first logs an analytics event with
 * the channel, then checks that the WeChat package is installed. If it is, the share starts, the
 * activity's extraSource is set to the channel name and the share is reported with "1"; otherwise
 * a toast is shown.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.base.BaseActivity;
import com.my.umeng.analytics.MobclickAgent;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * Shares the item's link to a WeChat friend.
 */
public class WeixinFriendShareClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public WeixinFriendShareClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<>();
        map.put("product-share", "微信");
        // The event is logged before the install check, so taps without WeChat installed are
        // counted too.
        MobclickAgent.onEvent(activity, "eb_product-share", map);
        if (Util.isAppInstallen(activity, "com.tencent.mm")) {
            ShopDetailActivity.callDoShare(activity, SHARE_MEDIA.WEIXIN);
            activity.extraSource = "微信";
            ShopDetailActivity.callTrackShare(activity, "1");
        } else {
            BaseActivity.showShortToast("抱歉，您尚未安装微信客户端或者版本太旧，无法进行分享");
        }
    }
}
