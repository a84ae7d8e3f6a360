/*
 * Watches a stream of Long ticks on the launch screen. Once a tick reaches 4 and the activity
 * reports its data loaded, it opens the main activity with the start bean and route, finishes the
 * launch screen and unsubscribes.
 */
package unnamed;

import com.galnonor.uisdk.activity.LaunchActivity;
import com.galnonor.uisdk.activity.ThtMainActivity;

import rx.Subscriber;

public class LaunchJumpSubscriber extends Subscriber<Long> {

    public final LaunchActivity activity;
    public final String route;

    public LaunchJumpSubscriber(LaunchActivity activity, String route) {
        this.activity = activity;
        this.route = route;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Long aLong) {
        // Both conditions must hold: tick 4 with data not loaded waits, and tick 5 navigates if
        // the data has loaded by then.
        if (aLong >= 4 && LaunchActivity.isDataLoaded(activity)) {
            ThtMainActivity.start(activity, LaunchActivity.getStartBean(activity),
                    route);
            activity.finish();
            // Unsubscribing stops later ticks from starting the main activity a second time.
            unsubscribe();
        }
    }

}
