package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.SignInDialog;

/**
 * A tap outside the popup closes it with its animation.
 */
public class SignRootClickListener implements View.OnClickListener {
    public final SignInDialog dialog;

    public SignRootClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.animateDismiss();
    }
}
