/*
 * Click handler for the shop link on the detail page. Each click logs the eb_product-shop
 * analytics event with type under product-shop, then opens the shop by shop_id with
 * ShopDetailActivity.pageName as the source.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Detail.ShopBean;
import com.galnonor.uisdk.activity.ShopDetailActivity;
import com.my.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * "进店逛逛" opens the shop ("淘宝" or "天猫" is logged with the click).
 */
public class GotoShopClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;
    public final String type;
    public final ShopBean shop;

    public GotoShopClickListener(ShopDetailActivity activity, String type, ShopBean shop) {
        this.activity = activity;
        this.type = type;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        // A new map is made on each click, so the attributes of one event are never shared with
        // another.
        Map<String, String> map = new HashMap<>();
        map.put("product-shop", type);
        MobclickAgent.onEvent(activity, "eb_product-shop", map);
        AppRouter.openShop(activity, shop.shop_id, ShopDetailActivity.pageName);
    }
}
