/*
 * Animator listener that, when an animation ends, runs the superclass handler and then passes the
 * stored ShareDialog to ShareDialog.dismissFromOuter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {

    public final ShareDialog view;

    public AnimationEndListener(ShareDialog shareDialog) {
        view = shareDialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ShareDialog.dismissFromOuter(view);
    }
}
