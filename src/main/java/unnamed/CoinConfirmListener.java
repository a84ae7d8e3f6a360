package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

/**
 * "去赚金币": closes the dialog and opens the sign-in page, where coins are earned.
 */
public class CoinConfirmListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;

    public CoinConfirmListener(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commonDialog.dismiss();
        AppRouter.openUrl(activity, AppRouter.APP_SCHEME + "signhome", activity.getPageTag());
    }
}
