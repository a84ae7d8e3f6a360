package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.AgreementDialog;

/**
 * Agreeing closes the dialog and tells the dialog's listener, if any.
 */
public class AgreeClickListener implements View.OnClickListener {
    public final AgreementDialog dialog;

    public AgreeClickListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.agreementListener != null) {
            dialog.agreementListener.onAgree();
        }
    }
}
