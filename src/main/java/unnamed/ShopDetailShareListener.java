/*
 * Receives the share SDK callbacks for the shop detail page. A result hides the share panel and
 * shows a long success toast for every platform except WeChat and WeChat Moments. An error shows
 * the throwable's text in a short toast, and start and cancel do nothing.
 */
package unnamed;

import com.galnonor.uisdk.activity.ShopDetailActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.my.umeng.socialize.UMShareListener;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Reports the share result (WeChat does not report a reliable one).
 */
public class ShopDetailShareListener implements UMShareListener {
    public final ShopDetailActivity activity;

    public ShopDetailShareListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        activity.my_share_root.setVisibility(android.view.View.GONE);
        if (media != SHARE_MEDIA.WEIXIN && media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            BaseActivity.showLongToast("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable error) {
        // Throwable.toString gives the class name followed by the message, and that whole text is
        // what the user sees.
        BaseActivity.showShortToast(error.toString());
    }

    /**
     * A cancelled share leaves the share panel visible.
     */
    @Override
    public void onCancel(SHARE_MEDIA media) {
    }
}
