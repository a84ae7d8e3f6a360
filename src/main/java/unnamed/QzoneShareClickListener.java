/*
 * Qzone button of the share dialog. It hands the tap to the dialog's shareToQzone.
 */
package unnamed;

import android.view.View;

/**
 * Shares the item's link to Qzone.
 */
public class QzoneShareClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public QzoneShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareToQzone();
    }
}
