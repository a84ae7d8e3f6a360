/*
 * Closes the bottom web dialog without calling its callback, unlike the confirm button, which also
 * calls onConfirm.
 */
package unnamed;

import android.view.View;

public class TipCancelClickListener implements View.OnClickListener {
    public final BottomWebDialog2 dialog;

    public TipCancelClickListener(BottomWebDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
