/*
 * Writes each value of a ValueAnimator as text into the sign-in page's count view, so the number
 * visibly counts through the animation.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.galnonor.uisdk.activity.SignIndexActivity;

/**
 * Shows each value of the coin animation.
 */
public class ScoreAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SignIndexActivity activity;

    public ScoreAnimatorListener(SignIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // String.valueOf prints the boxed value as it is, so an int animator shows whole numbers.
        SignIndexActivity.getTimeCountText(activity).setText(String.valueOf(animation.getAnimatedValue()));
    }
}
