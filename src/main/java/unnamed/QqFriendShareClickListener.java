package unnamed;

import android.view.View;

/**
 * Shares the item's link to a QQ friend.
 */
public class QqFriendShareClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public QqFriendShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareToQq();
    }
}
