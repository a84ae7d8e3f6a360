/*
 * Bind-status callback for ShopDetailActivity whose action depends on clearValue. When bound, it
 * shows the exchange dialog if clearValue is set, or opens value as a URL otherwise.
 */
package unnamed;

import com.galnonor.uisdk.activity.ShopDetailActivity;

public class ShopDetailCallback implements AppRouter.BindCallback {

    public final ShopDetailActivity activity;
    public final boolean clearValue;
    public final String value;

    public ShopDetailCallback(ShopDetailActivity activity, boolean clearValue, String value) {
        this.activity = activity;
        this.clearValue = clearValue;
        this.value = value;
    }

    @Override
    public void onNotBound() {
        // The share dialog gets an empty string when clearValue is set and value otherwise; the
        // same rule applies in onStep.
        ShopDetailActivity.callShowShareDialog(activity, clearValue?"":value);
    }

    @Override
    public void onBound() {
        if (clearValue) {
            ShopDetailActivity.callShowExchangeDialog(activity);
        } else {
            ShopDetailActivity.callOpenUrl(activity, value);
        }
    }

    @Override
    public void onStep(int status) {
        // Step status 0 opens login with the activity's page tag; any other status shows the share
        // dialog, as onNotBound does.
        if (status == 0) {
            AppRouter.openLogin(activity, activity.getPageTag());
        } else {
            ShopDetailActivity.callShowShareDialog(activity, clearValue?"":value);
        }
    }
}
