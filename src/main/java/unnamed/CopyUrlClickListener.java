/*
 * Copies the share_url of the dialog's goods detail to the clipboard under the label "share_url"
 * and shows a short toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Copies the share link of the dialog's goods to the clipboard and says so.
 */
public class CopyUrlClickListener implements View.OnClickListener {
    public final GoodsShareDialog dialog;

    public CopyUrlClickListener(GoodsShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Until the goods detail is loaded there is no link, so the tap does nothing.
        if (dialog.goodsDetail == null) {
            return;
        }
        Context context = GoodsShareDialog.dialogContextOf(dialog);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null; then nothing is copied and no toast shows.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("share_url", dialog.goodsDetail.share_url));
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }
}
