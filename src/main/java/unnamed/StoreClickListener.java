/*
 * Opens the seller's shop through AppRouter, using the shop_id and the activity's page tag.
 * Nothing happens when the detail has no seller.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

/**
 * "进店逛逛": opens the seller's shop.
 */
public class StoreClickListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;
    public final GoodsDetailBean goodsDetail;

    public StoreClickListener(IntegralGoodDetailActivity activity, GoodsDetailBean goodsDetail) {
        this.activity = activity;
        this.goodsDetail = goodsDetail;
    }

    @Override
    public void onClick(View v) {
        // The detail is the one captured when the listener was built, so later changes to the
        // activity's data are not seen here.
        if (goodsDetail.seller != null) {
            AppRouter.openShop(activity, goodsDetail.seller.shop_id, activity.getPageTag());
        }
    }
}
