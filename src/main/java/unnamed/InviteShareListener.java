/*
 * Receives the share SDK's callbacks for an invite share started from the invite screen.
 */
package unnamed;

import com.galnonor.uisdk.activity.InviteShareActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.my.umeng.socialize.UMShareListener;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Outcome of an invite share: toasts success, failure or cancel, and hides the share sheet.
 */
public class InviteShareListener implements UMShareListener {
    public final InviteShareActivity activity;

    public InviteShareListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        // The share sheet is hidden as soon as the share starts, before any outcome is known.
        InviteShareActivity.hideShare(activity);
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        BaseActivity.showShortToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable error) {
        // The error itself is not shown or logged; the user sees only a generic failure toast.
        BaseActivity.showShortToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        BaseActivity.showShortToast("分享取消");
    }
}
