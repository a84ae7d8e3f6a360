/*
 * Click handler on the invite screen that checks for the WeChat app package before handing the
 * share to the activity.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.activity.InviteShareActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the invite to WeChat Moments when WeChat is installed; otherwise a toast says so.
 */
public class InviteWxCircleShareClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public InviteWxCircleShareClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Util.isAppInstallen(activity, "com.tencent.mm")) {
            InviteShareActivity.shareTo(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
            // Returning here keeps the not-installed toast from showing after a share has been
            // started.
            return;
        }
        // The toast tells the user WeChat is missing or too old for sharing.
        BaseActivity.showShortToast("抱歉，您尚未安装微信客户端或者版本太旧，无法进行分享");
    }
}
