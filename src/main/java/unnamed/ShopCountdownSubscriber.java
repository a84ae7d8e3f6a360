package unnamed;

import com.galnonor.uisdk.activity.ShopDetailActivity;

import rx.Subscriber;

/**
 * The older detail screen shows no countdown: the subscription only ends with the campaign.
 */
public class ShopCountdownSubscriber extends Subscriber<Long> {
    public final ShopDetailActivity activity;

    public ShopCountdownSubscriber(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Long left) {
        if (left <= 0L) {
            unsubscribe();
        }
    }
}
