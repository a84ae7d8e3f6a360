package unnamed;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

import rx.Subscriber;

/**
 * Shows the red packet's time left and stops the ticker once it has run out.
 */
public class TickerSubscriber extends Subscriber<String> {
    public final NewGoodDetailActivity activity;

    public TickerSubscriber(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(String text) {
        NewGoodDetailActivity.accessRedTimeText(activity).setText(text);
        if ("00:00:00".equals(text)) {
            NewGoodDetailActivity.accessStopTicker(activity);
        }
    }
}
