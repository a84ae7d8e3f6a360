/*
 * Dismissal of the clip search dialog waits for an animator to finish. Because an Animator also
 * reports its end after being cancelled, a cancelled hide animation still dismisses the dialog.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galnonor.uisdk.weight.ClipSearchDialog;

/**
 * Dismisses the dialog once its hide animation has run.
 */
public class ClipHideAnimationListener extends AnimatorListenerAdapter {
    public final ClipSearchDialog dialog;

    public ClipHideAnimationListener(ClipSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
    }
}
