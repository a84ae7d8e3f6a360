package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.SignInDialog;

/**
 * The pulsing button of the sign-in popup: hands the tap to whoever signs.
 */
public class SignButtonClickListener implements View.OnClickListener {
    public final SignInDialog dialog;

    public SignButtonClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (SignInDialog.getOnSignClickListener(dialog) != null) {
            SignInDialog.getOnSignClickListener(dialog).onSignIn();
        }
    }
}
