/*
 * Cancel button of ExchangeConfirmDialog: it only dismisses the dialog, so no exchange is asked
 * for.
 */
package unnamed;

import android.view.View;

public class ExchangeCancelClickListener implements View.OnClickListener {
    public final ExchangeConfirmDialog dialog;

    public ExchangeCancelClickListener(ExchangeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
