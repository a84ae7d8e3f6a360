/*
 * Writes every animated value into the fragment's time-count text. String.valueOf prints the value
 * as its boxed type gives it, so an int animator shows 12 while a float animator shows 12.5.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.galnonor.uisdk.fragment.SignIndexFragment;

/**
 * Shows each value of the coin animation (tab).
 */
public class SignAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SignIndexFragment fragment;

    public SignAnimatorListener(SignIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SignIndexFragment.getTimeCountText(fragment).setText(String.valueOf(animation.getAnimatedValue()));
    }
}
