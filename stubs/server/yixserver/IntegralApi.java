// Stand-in for the app's own server (not the real one): coin (integral) goods and exchanging
// coins for them (data/integral.json; the coins are the users' "coins").
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class IntegralApi {

    /** Unknown coin item. */
    public static final String NOT_FOUND = "10024";
    /** The user's coins do not cover the item's score. */
    public static final String TOO_FEW_COINS = "20041";
    /** The user has already exchanged this item: the app opens the exchange list. */
    public static final String ALREADY_EXCHANGED = "20013";

    /**
     * GET api/integral/detail?item_id= -> GoodsDetailBean of a coin item: the catalogue item's
     * title, prices and pictures with the exchange terms (score, exchange_type "1" coins only or
     * "2" coins plus after_coupon_price, exchange_pic, exchange_text, start_at, end_at), the
     * seller, the description (desc_list, desc or desc_url) and exchange_list_url.
     */
    static Object detail(Call call) throws ApiError {
        JsonObject data = call.store.data("integral").getAsJsonObject();
        JsonObject item = item(data, call.require("item_id"));
        JsonObject g = call.store.goods(item.get("item_id").getAsString());
        if (g == null) {
            throw new ApiError(NOT_FOUND, "商品不存在");
        }
        JsonObject v = Store.goodsView(g);
        v.add("item_id", item.get("integral_id"));
        for (String key : new String[]{"score", "exchange_type", "exchange_pic", "exchange_text", "start_at", "end_at",
                "seller", "small_images", "desc_list", "desc", "desc_url"}) {
            if (item.has(key)) {
                v.add(key, item.get(key));
            }
        }
        if (item.has("exchange_price")) {
            v.add("after_coupon_price", item.get("exchange_price"));
        }
        v.add("exchange_list_url", data.get("exchange_list_url"));
        return v;
    }

    /**
     * POST api/integral/exchange (item_id) -> ExchangeCouponBean {msg, url, score = the coins
     * left}. Needs a logged-in user (403); an item exchanged before -> 20013; fewer coins than
     * the score -> 20041 (nothing changes); otherwise the score is taken from the user's coins and
     * the exchange recorded.
     */
    static Object exchange(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject item = item(call.store.data("integral").getAsJsonObject(), call.require("item_id"));
        String id = item.get("integral_id").getAsString();
        int score = item.get("score").getAsInt();
        int left;
        synchronized (call.store) {
            JsonArray done = user.has("integral_exchanges") ? user.getAsJsonArray("integral_exchanges") : new JsonArray();
            for (JsonElement e : done) {
                if (id.equals(e.getAsString())) {
                    throw new ApiError(ALREADY_EXCHANGED, "您已兑换过该商品,请在兑换记录中查看");
                }
            }
            int coins = user.has("coins") ? user.get("coins").getAsInt() : 0;
            if (coins < score) {
                throw new ApiError(TOO_FEW_COINS, "金币不足,还差" + (score - coins) + "金币");
            }
            left = coins - score;
            user.addProperty("coins", left);
            done.add(id);
            user.add("integral_exchanges", done);
        }
        JsonObject result = new JsonObject();
        result.addProperty("msg", "已扣除" + score + "金币");
        result.addProperty("url", "");
        result.addProperty("score", String.valueOf(left));
        return result;
    }

    static JsonObject item(JsonObject data, String id) throws ApiError {
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (id.equals(it.get("integral_id").getAsString())) {
                return it;
            }
        }
        throw new ApiError(NOT_FOUND, "商品不存在");
    }
}
