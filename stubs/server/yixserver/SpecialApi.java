// Stand-in for the app's own server (not the real one): specials (topic pages) and share info.
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SpecialApi {

    /** Code for a special or item the server does not know: the app shows its no-data page. */
    public static final String NOT_FOUND = "10024";

    /**
     * GET api/special/list?special_id=&offset=&size= -> SpecialBean: the special's title
     * (special_front_title), topic picture (header_pic), background colour (back_color) and one
     * page (Store.page) of its goods as GoodsBean; on the first page the special's first item is
     * its promoted item (is_primary "1"). Unknown special -> 10024.
     */
    static Object list(Call call) throws ApiError {
        JsonObject special = special(call.store, call.require("special_id"));
        int offset = call.intParam("offset", 0);
        int size = call.intParam("size", 10);
        if (offset < 0 || size <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "offset/size 不正确");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : special.getAsJsonArray("items")) {
            JsonObject g = call.store.goods(id.getAsString());
            if (g != null) {
                JsonObject v = Store.goodsView(g);
                v.addProperty("is_primary", items.isEmpty() ? "1" : "0");
                items.add(v);
            }
        }
        JsonObject page = Store.page(items, offset, size);
        for (String key : new String[]{"special_id", "special_front_title", "header_pic", "special_list_banner", "back_color"}) {
            if (special.has(key)) {
                page.add(key, special.get(key));
            }
        }
        return page;
    }

    /**
     * GET api/share/info?type=1|2&special_id=&item_id= -> ShareBean {title, sub_title, pic_url,
     * share_url}: type "1" shares a special, "2" an item. A logged-in user's invite code rides on
     * a special's link (the app adds it to an item's). Unknown special or item -> 10024.
     */
    static Object share(Call call) throws ApiError {
        String type = call.require("type");
        JsonObject user = call.user();
        String invite = user != null && user.has("invite_code") ? "?invite_code=" + user.get("invite_code").getAsString() : "";
        JsonObject share = new JsonObject();
        if ("1".equals(type)) {
            JsonObject special = special(call.store, call.require("special_id"));
            share.addProperty("title", special.get("special_front_title").getAsString());
            share.addProperty("sub_title", "易享专题,好物低价");
            share.add("pic_url", special.get("header_pic"));
            share.addProperty("share_url", "/h5/share/special_" + special.get("special_id").getAsString() + invite);
        } else if ("2".equals(type)) {
            JsonObject g = call.store.goods(call.require("item_id"));
            if (g == null) {
                throw new ApiError(NOT_FOUND, "商品不存在");
            }
            JsonObject v = Store.goodsView(g);
            share.add("title", v.get("front_title"));
            share.add("sub_title", v.get("sub_title"));
            share.add("pic_url", v.get("pic_url"));
            share.add("after_coupon_price", v.get("after_coupon_price"));
            share.add("zk_final_price", v.get("zk_final_price"));
            share.add("rebate_money", v.get("rebate_money"));
            // the app appends "&invite_code=..&tkl=.." to an item's link itself: a query is there already
            share.addProperty("share_url", "/h5/share/item?item_id=" + g.get("item_id").getAsString());
        } else {
            throw new ApiError(ApiError.BAD_REQUEST, "type 不正确");
        }
        return share;
    }

    static JsonObject special(Store store, String id) throws ApiError {
        JsonArray all = store.data("specials").getAsJsonArray();
        for (JsonElement e : all) {
            JsonObject s = e.getAsJsonObject();
            if (id.equals(s.get("special_id").getAsString())) {
                return s;
            }
        }
        throw new ApiError(NOT_FOUND, "专题不存在");
    }
}
