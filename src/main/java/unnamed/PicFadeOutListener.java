/*
 * Listener for the dialog's fade-out animation, so the dialog closes only after the animation has
 * run to its end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galnonor.uisdk.weight.PicDialog;

/**
 * Dismisses the popup dialog when its fade-out ends.
 */
public class PicFadeOutListener extends AnimatorListenerAdapter {
    public final PicDialog dialog;

    public PicFadeOutListener(PicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
    }
}
