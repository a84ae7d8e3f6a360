package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

/**
 * "兑换": exchanges coins for the item; quick repeated taps send one request.
 */
public class IntegralExchangeClickListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;

    public IntegralExchangeClickListener(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isDoubleClick()) {
            return;
        }
        activity.presenter.exchangeGoods(activity.itemId);
    }
}
