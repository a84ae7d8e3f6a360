/*
 * QQ Zone button of the invite share page. It shares through InviteShareActivity.shareTo with
 * SHARE_MEDIA.QZONE.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.activity.InviteShareActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares to QQ Zone when QQ is installed; otherwise a toast says so.
 */
public class QqZoneShareClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public QqZoneShareClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The install check looks up the QQ package; the toast shows only when that check fails,
        // and nothing is shared then.
        if (Util.isAppInstallen(activity, "com.tencent.mobileqq")) {
            InviteShareActivity.shareTo(activity, SHARE_MEDIA.QZONE);
            return;
        }
        BaseActivity.showShortToast("抱歉，您尚未安装QQ客户端或者版本太旧，无法进行分享");
    }
}
