/*
 * Close button of the sign-in popup: a tap starts the dialog's animated dismissal instead of
 * closing it at once.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.SignInDialog;

public class SignCloseClickListener implements View.OnClickListener {
    public final SignInDialog dialog;

    public SignCloseClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.animateDismiss();
    }
}
