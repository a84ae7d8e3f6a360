/*
 * QQ空间 entry of the special page's share panel. Without QQ installed it stops with a toast.
 * Otherwise it records the platform name, shares via SHARE_MEDIA.QZONE and posts share channel
 * "4".
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.activity.SpecialActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the special to QQ空间 (needs com.tencent.mobileqq) and reports share channel "4".
 */
public class QqZoneClickListener implements View.OnClickListener {
    public final SpecialActivity activity;

    public QqZoneClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hidden before the install check, so the panel closes even when QQ is missing.
        activity.shareRoot.setVisibility(View.GONE);
        if (!Util.isAppInstallen(activity, "com.tencent.mobileqq")) {
            BaseActivity.showShortToast("请先安装QQ");
            return;
        }
        activity.platformName = "QQ空间";
        SpecialActivity.share(activity, SHARE_MEDIA.QZONE);
        SpecialActivity.postShareEvent(activity, "4");
    }
}
