/*
 * Animator listener for BottomWebDialog's slide-out. The dialog is dismissed only in
 * onAnimationEnd, so it stays on screen until the animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galnonor.uisdk.weight.BottomWebDialog;

/**
 * Closes the sheet once its slide-out has ended.
 */
public class BottomAnimationListener extends AnimatorListenerAdapter {
    public final BottomWebDialog dialog;

    public BottomAnimationListener(BottomWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
    }
}
