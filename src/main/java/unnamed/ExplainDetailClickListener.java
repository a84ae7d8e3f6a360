/*
 * Shows the activity's bottom web sheet titled 补贴说明, loading the page whose path sits in
 * goods_rebate_explain_url.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomWebDialog;
import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * Shows the subsidy explanation page in the bottom web sheet.
 */
public class ExplainDetailClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public ExplainDetailClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sheet is made and registered with the activity only once; later clicks reuse it.
        if (activity.bottomDialog == null) {
            activity.bottomDialog = new BottomWebDialog(activity);
            activity.addDialog(activity.bottomDialog);
        }
        activity.bottomDialog.setTitle("补贴说明");
        // The url joins ApiClient2's base url with the path from the string resource.
        activity.bottomDialog.loadUrlOrData(ApiClient2.getBaseUrl(activity) + activity.getString(R.string.goods_rebate_explain_url), true);
        activity.bottomDialog.show();
    }
}
