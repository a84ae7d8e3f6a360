package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.BalanceConversionActivity;

/**
 * The balance icon opens the balance rules page, once the first page has brought its url.
 */
public class BalanceIconClickListener implements View.OnClickListener {
    public final BalanceConversionActivity activity;

    public BalanceIconClickListener(BalanceConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String ruleUrl = BalanceConversionActivity.getRuleUrl(activity);
        if (!TextUtils.isEmpty(ruleUrl)) {
            AppRouter.openUrl(activity, ruleUrl, activity.getPageTag());
        }
    }
}
