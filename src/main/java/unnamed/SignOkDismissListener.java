/*
 * Click listener that hides its SignOKDialog with the dialog's animation; the clicked view is not
 * used.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.SignOKDialog;

public class SignOkDismissListener implements View.OnClickListener {
    public final SignOKDialog dialog;

    public SignOkDismissListener(SignOKDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideAnimated();
    }
}
