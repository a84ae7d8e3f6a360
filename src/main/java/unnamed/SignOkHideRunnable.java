package unnamed;

import com.galnonor.uisdk.weight.SignOKDialog;

/**
 * The closing animation of the sign result ended: the dialog goes.
 */
public class SignOkHideRunnable implements Runnable {
    public final SignOKDialog dialog;

    public SignOkHideRunnable(SignOKDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
