package unnamed;

import android.view.View;

/**
 * Shares the item's link to a WeChat friend.
 */
public class WxFriendShareClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public WxFriendShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareToWeixin();
    }
}
