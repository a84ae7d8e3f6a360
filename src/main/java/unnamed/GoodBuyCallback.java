/*
 * When the buy dialog is confirmed, AppRouter's loginThenOpenShop is called with the good id and
 * the detail page's name.
 */
package unnamed;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

public class GoodBuyCallback implements BottomWebDialog2.Callback {
    public final NewGoodDetailActivity activity;
    public final String goodId;

    public GoodBuyCallback(NewGoodDetailActivity activity, String goodId) {
        this.activity = activity;
        this.goodId = goodId;
    }

    @Override
    public void onConfirm() {
        AppRouter.loginThenOpenShop(activity, goodId, NewGoodDetailActivity.pageName);
    }
}
