/*
 * Acts only when the Observable completes; ticks and errors are ignored. If the page is still
 * open, the url of the coupon got takes priority; otherwise the detail's exchange list url, with
 * auth params appended, is loaded in the page.
 */
package unnamed;

import android.text.TextUtils;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.evlaza.library_comres.bean.integral.ExchangeCouponBean;
import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

import rx.Subscriber;

/**
 * Runs a moment after a successful exchange: opens the coupon just got, or else the list of the
 * user's exchanges.
 */
public class ExchangeSuccessSubscriber extends Subscriber<Long> {
    public final IntegralGoodDetailActivity activity;
    public final ExchangeCouponBean result;

    public ExchangeSuccessSubscriber(IntegralGoodDetailActivity activity, ExchangeCouponBean result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onNext(Long aLong) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
        // No navigation once the page is closing.
        if (activity.isFinishing()) {
            return;
        }
        if (result != null && !TextUtils.isEmpty(result.url)) {
            AppRouter.openUrl(activity, result.url, activity.getPageTag());
            return;
        }
        GoodsDetailBean detail = IntegralGoodDetailActivity.getGoodsDetail(activity);
        // With neither a coupon url nor an exchange list url, the click ends with nothing opened.
        if (detail != null && !TextUtils.isEmpty(detail.exchange_list_url)) {
            IntegralGoodDetailActivity.loadDetailUrlFor(activity, DeviceUtils.appendAuthParams(detail.exchange_list_url));
        }
    }
}
