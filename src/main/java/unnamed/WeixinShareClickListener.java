/*
 * Shares the dialog's root bitmap to WeChat through ShareUtils.shareBitmap, passing empty strings
 * for the thumbnail URL and the text.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.my.umeng.socialize.bean.SHARE_MEDIA;

public class WeixinShareClickListener implements View.OnClickListener {
    public final GoodsShareDialog presenter;

    public WeixinShareClickListener(GoodsShareDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The dialog's context must be an Activity, or this cast throws ClassCastException.
        ShareUtils.shareBitmap(
                (Activity) GoodsShareDialog.dialogContextOf(presenter),
                SHARE_MEDIA.WEIXIN,
                GoodsShareDialog.rootBitmapOf(presenter),
                "", "");
    }
}
