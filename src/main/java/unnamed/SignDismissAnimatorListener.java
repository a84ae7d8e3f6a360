package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galnonor.uisdk.weight.SignInDialog;

/**
 * The closing animation of the popup ended: the dialog goes.
 */
public class SignDismissAnimatorListener extends AnimatorListenerAdapter {
    public final SignInDialog dialog;

    public SignDismissAnimatorListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.dismiss();
    }
}
