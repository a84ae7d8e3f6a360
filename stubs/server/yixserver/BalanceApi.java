// Stand-in for the app's own server (not the real one): goods bought with balance
// (data/balance.json; the balance is the user's "balance").
package yixserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BalanceApi {

    /** No balance goods (on the first page): the app shows its empty view. */
    public static final String EMPTY = "10024";

    /**
     * GET api/balance/goods?offset=&size= -> BalanceGoodsBean: one page (Store.page) of the
     * balance goods as GoodsBean (jump_url yixiang://amountitem/ID, balance_money = the part the
     * balance pays), with available_amount (the user's balance) and rule_url. Needs a logged-in
     * user (403); nothing at offset 0 -> 10024.
     */
    static Object goods(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        int offset = call.intParam("offset", 0);
        int size = call.intParam("size", 10);
        if (offset < 0 || size <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "offset/size 不正确");
        }
        JsonObject data = call.store.data("balance").getAsJsonObject();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject g = call.store.goods(b.get("item_id").getAsString());
            if (g != null) {
                JsonObject v = Store.goodsView(g);
                v.add("balance_money", b.get("balance_money"));
                v.addProperty("jump_url", "yixiang://amountitem/" + g.get("item_id").getAsString());
                items.add(v);
            }
        }
        if (offset == 0 && items.isEmpty()) {
            throw new ApiError(EMPTY, "暂无可兑换的商品");
        }
        JsonObject page = Store.page(items, offset, size);
        page.add("rule_url", data.get("rule_url"));
        page.addProperty("available_amount", user.has("balance") ? user.get("balance").getAsString() : "0");
        return page;
    }
}
