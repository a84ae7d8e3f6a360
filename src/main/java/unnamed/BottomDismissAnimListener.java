/*
 * End-of-animation hook for BottomDialog. The dismiss waits for the slide-out, and it also runs
 * when the animation is cancelled, since a cancel ends it too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galnonor.uisdk.weight.BottomDialog;

/**
 * Dismisses the bottom dialog once its slide-out ends.
 */
public class BottomDismissAnimListener extends AnimatorListenerAdapter {
    public final BottomDialog dialog;

    public BottomDismissAnimListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.dismiss();
    }
}
