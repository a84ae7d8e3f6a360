/*
 * Activity lifecycle hook that forwards only resume and pause to the PageTracker it holds.
 * Creation, start, stop, state saving and destroy are left empty. Once it is registered on the
 * Application, every activity's resume and pause reach that one tracker.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells a PageTracker when an activity's page starts (resumed) and ends (paused).
 */
public class PageLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final PageTracker tracker;

    public PageLifecycleCallbacks(PageTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume marks the page start and pairs with the pause call below for the same activity.
        PageTracker.onPageResumed(tracker, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PageTracker.onPagePaused(tracker, activity);
    }

    /**
     * The remaining callbacks are required by the interface but carry no page timing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
