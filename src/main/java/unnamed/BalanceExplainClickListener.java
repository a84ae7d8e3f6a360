/*
 * On the first tap, creates the activity's bottom web sheet, stores it back in the activity and
 * registers it there. Later taps reuse that sheet, retitle it and reload the page.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.galnonor.uisdk.weight.BottomWebDialog;

/**
 * Shows the 余额抵扣说明 page (setting goods_balance_explain_url) in the bottom web sheet.
 */
public class BalanceExplainClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public BalanceExplainClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BottomWebDialog dialog = NewGoodDetailActivity.accessBottomWebDialog(activity);
        if (dialog == null) {
            dialog = NewGoodDetailActivity.accessSetBottomWebDialog(activity, new BottomWebDialog(activity));
            activity.addDialog(dialog);
        }
        dialog.setTitle("余额抵扣说明");
        // The address is the server base URL plus the path from a string resource, so it follows
        // whatever server ApiClient2 is set up for.
        dialog.loadUrlOrData(ApiClient2.getBaseUrl(activity) + activity.getString(R.string.goods_balance_explain_url), true);
        dialog.show();
    }
}
