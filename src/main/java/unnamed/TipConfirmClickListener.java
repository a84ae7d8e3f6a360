/*
 * Closes the bottom web dialog, then calls its callback's onConfirm when one is set.
 */
package unnamed;

import android.view.View;

public class TipConfirmClickListener implements View.OnClickListener {
    public final BottomWebDialog2 dialog;

    public TipConfirmClickListener(BottomWebDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The callback is optional; with none set, the tap only dismisses.
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
    }
}
