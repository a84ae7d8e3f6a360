package unnamed;

import com.galnonor.uisdk.activity.SearchActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Polls every 300 ms while the page is shown: once typing has stopped for 300 ms the suggestions
 * for the current text are requested (once per edit). The next poll is stored in the activity's
 * searchSubscription, which onPause cancels.
 */
public class SearchDelaySubscriber extends Subscriber<Long> {
    public static final long DELAY = 300L;
    public final SearchActivity activity;

    public SearchDelaySubscriber(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        if (!activity.isPaused && !activity.isFinishing()) {
            activity.searchSubscription = Observable.timer(DELAY, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchDelaySubscriber(activity));
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Long tick) {
        long last = SearchActivity.getLastActionTime(activity);
        if (last != 0 && System.currentTimeMillis() - last >= DELAY) {
            SearchActivity.setLastActionTime(activity, 0);
            String word = SearchActivity.getSearchEdit(activity).getText().toString();
            SearchActivity.getPresenter(activity).requestAssociation(word);
        }
    }
}
