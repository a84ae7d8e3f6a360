// Stand-in for the app's own server (not the real one): the rank tab's lists.
package yixserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RankApi {

    /** Rows per rank page. */
    static final int PAGE_SIZE = 10;

    /**
     * GET api/rank/list?type=&cid=&offset= -> RankListBean {list of GoodsBean, offset, size, more}.
     * type 1 = best selling (num), 2 = biggest coupon, 3 = biggest rebate, 4 = lowest price after
     * the coupon; ties by item_id. cid "0" (or none) = every category, else the items whose rank
     * category (catalogue "cid") matches.
     */
    static Object list(Call call) throws ApiError {
        int type = call.intParam("type", 1);
        String cid = call.param("cid", "0");
        int offset = call.intParam("offset", 0);
        if (type < 1 || type > 4 || offset < 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "type/offset 不正确");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : call.store.goods()) {
            if ("0".equals(cid) || cid.isEmpty() || (g.has("cid") && g.get("cid").getAsString().equals(cid))) {
                items.add(g);
            }
        }
        items.sort(order(type).thenComparing((JsonObject g) -> g.get("item_id").getAsString()));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject g : items) {
            views.add(Store.goodsView(g));
        }
        JsonObject page = Store.page(views, offset, PAGE_SIZE);
        page.remove("total");
        return page;
    }

    private static Comparator<JsonObject> order(int type) {
        switch (type) {
            case 2:
                return Comparator.comparing((JsonObject g) -> Store.num(g, "coupon_money")).reversed();
            case 3:
                return Comparator.comparing((JsonObject g) -> Store.num(g, "rebate_money")).reversed();
            case 4:
                return Comparator.comparing((JsonObject g) -> (BigDecimal) Store.afterCoupon(g));
            default:
                return Comparator.comparing((JsonObject g) -> Store.num(g, "num")).reversed();
        }
    }
}
