package unnamed;

import android.view.View;

/**
 * The cancel button closes the share board.
 */
public class CancelClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public CancelClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
