/*
 * Runnable that, when run, sets the given ExpandableLayout's isAnimationRunning flag to false,
 * marking its animation as finished.
 */
package unnamed;

import com.shy.andbase.widget.ExpandableLayout;

public class AnimationEndRunnable implements Runnable {

    public final ExpandableLayout layout;

    public AnimationEndRunnable(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.isAnimationRunning = false;
    }
}
