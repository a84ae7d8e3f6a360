/*
 * Shows the item's exchange text as HTML in the activity's bottom web sheet, which is created and
 * stored on the activity on the first click only.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;
import com.galnonor.uisdk.weight.BottomWebDialog;

/**
 * "说明" opens a bottom sheet with the exchange text of the item. The sheet is made once.
 */
public class ExplainTextClickListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;
    public final GoodsDetailBean goodsDetail;

    public ExplainTextClickListener(IntegralGoodDetailActivity activity, GoodsDetailBean goodsDetail) {
        this.activity = activity;
        this.goodsDetail = goodsDetail;
    }

    @Override
    public void onClick(View v) {
        BottomWebDialog dialog = IntegralGoodDetailActivity.getBottomWebDialog(activity);
        if (dialog == null) {
            dialog = IntegralGoodDetailActivity.setBottomWebDialog(activity, new BottomWebDialog(activity));
            // The title is set only when the sheet is made, so it stays 兑换说明 on every later click.
            dialog.setTitle("兑换说明");
        }
        // A null exchange_text is shown as an empty page.
        dialog.showHtmlText(goodsDetail.exchange_text == null ? "" : goodsDetail.exchange_text);
        dialog.show();
    }
}
