/*
 * Logs the analytics event "eb_product-shop" with the platform label under "product-shop" and then
 * opens the seller's shop by shopId. The route is tagged with the detail page name.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Detail.TbGoodDetailBean;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.my.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The seller block opens the shop ("天猫" or "淘宝" is logged with the click).
 */
public class SellerClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;
    public final String platform;
    public final TbGoodDetailBean.Seller seller;

    public SellerClickListener(NewGoodDetailActivity activity, String platform, TbGoodDetailBean.Seller seller) {
        this.activity = activity;
        this.platform = platform;
        this.seller = seller;
    }

    @Override
    public void onClick(View v) {
        // A fresh map on each click carries the platform label that was given at construction.
        Map<String, String> map = new HashMap<>();
        map.put("product-shop", platform);
        MobclickAgent.onEvent(activity, "eb_product-shop", map);
        AppRouter.openShop(activity, seller.shopId, NewGoodDetailActivity.pageName);
    }
}
