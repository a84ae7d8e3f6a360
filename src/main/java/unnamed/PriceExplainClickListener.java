/*
 * Opens the activity's bottom web sheet on the page that fits the item. Balance items get the
 * price explanation and all other items get the subsidy one; the URL is the base URL plus a string
 * resource.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.galnonor.uisdk.activity.ShopDetailActivity;
import com.galnonor.uisdk.weight.BottomWebDialog;

/**
 * Shows the price explanation page (balance items) or the subsidy one in the bottom web sheet.
 */
public class PriceExplainClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;
    public final GoodsDetailBean bean;

    public PriceExplainClickListener(ShopDetailActivity activity, GoodsDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The sheet is created once, kept on the activity and passed to addDialog, so later taps
        // reuse it.
        if (activity.bottomDialog == null) {
            activity.bottomDialog = new BottomWebDialog(activity);
            activity.addDialog(activity.bottomDialog);
        }
        activity.bottomDialog.setTitle(bean.isBalance() ? "价格说明" : "补贴怎么给");
        activity.bottomDialog.loadUrlOrData(ApiClient2.getBaseUrl(activity) + activity.getString(bean.isBalance() ? R.string.goods_balance_explain_url : R.string.goods_rebate_explain_url), true);
        activity.bottomDialog.show();
    }
}
