/*
 * Share button handler that hands any tap to the dialog's shareToMoments, which does the sharing;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

/**
 * Shares the item's link to WeChat Moments.
 */
public class WxCircleShareClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public WxCircleShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareToMoments();
    }
}
