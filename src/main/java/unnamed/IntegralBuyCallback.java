/*
 * When the dialog is confirmed, the login screen opens, tagged with the activity's page tag.
 */
package unnamed;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

public class IntegralBuyCallback implements BottomWebDialog2.Callback {
    public final IntegralGoodDetailActivity activity;

    public IntegralBuyCallback(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        AppRouter.openLogin(activity, activity.getPageTag());
    }
}
