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
        NewGoodDetailActivity.showRebateDialogOf(activity, url);
    }

    @Override
    public void onBound() {
        if (NewGoodDetailActivity.getGoodsDetail(activity).item_show_type == 2) {
            NewGoodDetailActivity.callPlaceholder(activity);
            return;
        }
        if (useEmptyText) {
            NewGoodDetailActivity.showExchangeDialogOf(activity);
        } else {
            activity.openNativeUrl(text);
        }
    }

    @Override
    public void onStep(int step) {
        String url = useEmptyText ? "" : text;
        NewGoodDetailActivity.showRebateDialogOf(activity, url);
    }
}
