/*
 * Waits for the Long stream to complete, then loads into the activity the goods detail's
 * exchange_list_url with DeviceUtils.appendAuthParams applied. Emitted values are ignored, and an
 * error ends the stream without loading anything.
 */
package unnamed;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

import rx.Subscriber;

public class IntegralExchangeSubscriber extends Subscriber<Long> {
    public final IntegralGoodDetailActivity activity;

    public IntegralExchangeSubscriber(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Long bean) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
        String url = IntegralGoodDetailActivity.getGoodsDetail(activity).exchange_list_url;
        url = DeviceUtils.appendAuthParams(url);
        IntegralGoodDetailActivity.loadDetailUrlFor(activity, url);
    }
}
