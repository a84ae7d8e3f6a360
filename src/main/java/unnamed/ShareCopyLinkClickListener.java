/*
 * Copies the share link of a share dialog when it holds share data: its share_url goes to the
 * system clipboard as plain text labelled "share_url", a short toast confirms it, and the dialog
 * is dismissed.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.galnonor.uisdk.base.BaseActivity;

/**
 * Copies the share link and closes the share board.
 */
public class ShareCopyLinkClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public ShareCopyLinkClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no share data the early return also skips the dismiss, so the dialog stays open.
        if (dialog.shareBean == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) dialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service comes back, nothing is copied and no toast shows, but the dialog
        // still closes below.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("share_url", dialog.shareBean.share_url));
            BaseActivity.showShortToast("链接已复制");
        }
        dialog.dismiss();
    }
}
