package unnamed;

import android.view.View;

import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.activity.InviteShareActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the invite to a QQ friend when QQ is installed; otherwise a toast says so.
 */
public class InviteQqShareClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public InviteQqShareClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Util.isAppInstallen(activity, "com.tencent.mobileqq")) {
            InviteShareActivity.shareTo(activity, SHARE_MEDIA.QQ);
            return;
        }
        BaseActivity.showShortToast("抱歉，您尚未安装QQ客户端或者版本太旧，无法进行分享");
    }
}
