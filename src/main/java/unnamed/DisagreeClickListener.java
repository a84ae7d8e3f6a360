/*
 * Dismisses the agreement dialog, then finishes the screen that showed it when the dialog's
 * context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galnonor.uisdk.weight.AgreementDialog;

/**
 * Not agreeing closes the dialog and leaves the screen that showed it.
 */
public class DisagreeClickListener implements View.OnClickListener {
    public final AgreementDialog dialog;

    public DisagreeClickListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Context context = AgreementDialog.getDialogContext(dialog);
        // A context that is not an Activity instance only gets the dialog dismissed; no screen is
        // finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
