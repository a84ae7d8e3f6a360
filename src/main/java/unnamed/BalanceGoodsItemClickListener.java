/*
 * Reads the tapped row from the adapter's data and passes that goods item's jump URL to AppRouter,
 * tagged with the activity's page tag.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.activity.BalanceConversionActivity;

/**
 * Opens a tapped balance item (its jump_url, e.g. yixiang://amountitem/<id>).
 */
public class BalanceGoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BalanceConversionActivity activity;

    public BalanceGoodsItemClickListener(BalanceConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires every row of this adapter to be a GoodsBean.
        GoodsBean goods = (GoodsBean) adapter.getData().get(position);
        AppRouter.openUrl(activity, goods.jump_url, activity.getPageTag());
    }
}
