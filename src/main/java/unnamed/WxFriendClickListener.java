/*
 * Same flow as the Moments handler, but for a WeChat friend. The share panel hides first, and a
 * missing WeChat package stops the flow with a toast. Otherwise the platform name is set, the
 * share runs with WEIXIN and the share event is posted.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.activity.SpecialActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the special to 微信 (needs com.tencent.mm) and reports share channel "1".
 */
public class WxFriendClickListener implements View.OnClickListener {
    public final SpecialActivity activity;

    public WxFriendClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareRoot.setVisibility(View.GONE);
        if (!Util.isAppInstallen(activity, "com.tencent.mm")) {
            BaseActivity.showShortToast("请先安装微信");
            return;
        }
        activity.platformName = "微信";
        SpecialActivity.share(activity, SHARE_MEDIA.WEIXIN);
        SpecialActivity.postShareEvent(activity, "1");
    }
}
