// Stand-in for the app's own server (not the real one): the user's subsidy orders
// (data/orders.json).
package yixserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OrderApi {

    /** Filters, as OrderActivity numbers them. */
    public static final int ALL = 0;
    public static final int IN_PROGRESS = 1;
    public static final int DONE = 2;
    public static final int INVALID = 3;

    /**
     * GET api/order/subsidy?offset=&size=&type=0..3 -> SubsidyOrderListBean: one page
     * (Store.page) of the user's orders, newest first, as SubsidyOrderBean (pic_url, front_title,
     * jump_url of the ordered item; rebate_status "1" placed, "2" received, else invalid); type 1
     * keeps status "1", 2 status "2", 3 the others. Also help_url. Needs a logged-in user (403).
     */
    static Object subsidy(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        int type = call.intParam("type", ALL);
        int offset = call.intParam("offset", 0);
        int size = call.intParam("size", 10);
        if (offset < 0 || size <= 0 || type < ALL || type > INVALID) {
            throw new ApiError(ApiError.BAD_REQUEST, "type/offset/size 不正确");
        }
        String uid = user.get("tht_uid").getAsString();
        JsonObject data = call.store.data("orders").getAsJsonObject();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(o.get("tht_uid").getAsString()) && matches(o.get("rebate_status").getAsString(), type)) {
                orders.add(view(call.store, o));
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> o.get("tb_paid_time").getAsString()).reversed());
        JsonObject page = Store.page(orders, offset, size);
        page.add("help_url", data.get("help_url"));
        return page;
    }

    static boolean matches(String status, int type) {
        switch (type) {
            case IN_PROGRESS:
                return "1".equals(status);
            case DONE:
                return "2".equals(status);
            case INVALID:
                return !"1".equals(status) && !"2".equals(status);
            default:
                return true;
        }
    }

    /** An order as the app's SubsidyOrderBean. */
    static JsonObject view(Store store, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("tht_uid");
        JsonObject g = store.goods(o.get("item_id").getAsString());
        if (g != null) {
            v.add("pic_url", g.get("pic_url"));
            v.add("front_title", g.get("front_title"));
            v.addProperty("jump_url", "yixiang://item/" + g.get("item_id").getAsString());
        }
        return v;
    }
}
