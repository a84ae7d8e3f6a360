/*
 * Share callbacks for the special page. A successful share shows a long toast unless the
 * activity's platformName is one of two excluded names, and an error shows the throwable's text as
 * a short toast. Start and cancel do nothing.
 */
package unnamed;

import android.widget.Toast;

import com.my.umeng.socialize.UMShareListener;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.galnonor.uisdk.activity.SpecialActivity;
import com.galnonor.uisdk.base.BaseActivity;

public class SpecialShareListener implements UMShareListener {
    public final SpecialActivity activity;

    public SpecialShareListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // platformName is read when the result arrives. Because the literals are on the left, a
        // null name matches neither and still shows the toast.
        if (!("微信".equals(activity.platformName) ||
                "朋友圈".equals(activity.platformName))) {
            Toast.makeText(activity, "分享成功 ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        BaseActivity.showShortToast(throwable.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
