/*
 * Click handler for the special page's Moments share. It hides the share panel first, so the panel
 * closes even when sharing cannot go on. It then needs the WeChat package installed; if present,
 * it sets the platform name, shares through the activity's share helper and reports the event.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.activity.SpecialActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the special to 朋友圈 (needs com.tencent.mm) and reports share channel "2".
 */
public class WxCircleClickListener implements View.OnClickListener {
    public final SpecialActivity activity;

    public WxCircleClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareRoot.setVisibility(View.GONE);
        if (!Util.isAppInstallen(activity, "com.tencent.mm")) {
            BaseActivity.showShortToast("请先安装朋友圈");
            return;
        }
        activity.platformName = "朋友圈";
        SpecialActivity.share(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
        SpecialActivity.postShareEvent(activity, "2");
    }
}
