/*
 * onNotBound and onStep both pass the rebate dialog the text, or an empty string when useEmptyText
 * is set. onBound calls accessNoOp when item_show_type is 2; otherwise it shows the exchange
 * dialog when useEmptyText is set, or opens Taobao with the text.
 */
package unnamed;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

public class GoodDetailActionListener implements AppRouter.BindCallback {
    public final NewGoodDetailActivity activity;
    public final boolean useEmptyText;
    public final String text;

    public GoodDetailActionListener(NewGoodDetailActivity activity, boolean useEmptyText, String text) {
        this.activity = activity;
        this.useEmptyText = useEmptyText;
        this.text = text;
    }

    @Override
    public void onNotBound() {
        String url = useEmptyText ? "" : text;
        NewGoodDetailActivity.accessShowRebateDialog(activity, url);
    }

    @Override
    public void onBound() {
        // This check runs first and returns, so type 2 never reaches the exchange dialog or
        // openTaobao.
        if (NewGoodDetailActivity.accessGoodsDetail(activity).item_show_type == 2) {
            NewGoodDetailActivity.accessNoOp(activity);
            return;
        }
        if (useEmptyText) {
            NewGoodDetailActivity.accessShowExchangeDialog(activity);
        } else {
            activity.openTaobao(text);
        }
    }

    @Override
    public void onStep(int step) {
        String url = useEmptyText ? "" : text;
        NewGoodDetailActivity.accessShowRebateDialog(activity, url);
    }
}
