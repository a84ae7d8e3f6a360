/*
 * Opens the activity's bottom web sheet titled 补贴说明 on the rebate explanation page. The URL is the
 * base URL plus the goods_rebate_explain_url string.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.galnonor.uisdk.weight.BottomWebDialog;

/**
 * Shows the 补贴说明 page (setting goods_rebate_explain_url) in the bottom web sheet.
 */
public class RebateExplainClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public RebateExplainClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BottomWebDialog dialog = NewGoodDetailActivity.accessBottomWebDialog(activity);
        // The first tap creates the sheet, stores it on the activity and passes it to addDialog;
        // later taps reuse it.
        if (dialog == null) {
            dialog = NewGoodDetailActivity.accessSetBottomWebDialog(activity, new BottomWebDialog(activity));
            activity.addDialog(dialog);
        }
        dialog.setTitle("补贴说明");
        dialog.loadUrlOrData(ApiClient2.getBaseUrl(activity) + activity.getString(R.string.goods_rebate_explain_url), true);
        dialog.show();
    }
}
