/*
 * Share button handler. If the package "com.tencent.mm" is installed, it shares through
 * InviteShareActivity.shareTo with SHARE_MEDIA.WEIXIN; otherwise it shows a short toast saying
 * WeChat is missing or too old.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.utils.Util;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.galnonor.uisdk.activity.InviteShareActivity;
import com.galnonor.uisdk.base.BaseActivity;

public class WeChatShareClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public WeChatShareClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Util.isAppInstallen(this.activity, "com.tencent.mm")) {
            InviteShareActivity.shareTo(this.activity, SHARE_MEDIA.WEIXIN);
            // Returning here skips the toast once a share has been started.
            return;
        }
        BaseActivity.showShortToast("抱歉，您尚未安装微信客户端或者版本太旧，无法进行分享");
    }
}
