// Stand-in for the app's own server (not the real one): the home index and the channel pages.
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IndexApi {

    /** Keys of a channel in data/channels.json that are not ChannelBean fields. */
    private static final String[] CHANNEL_EXTRA = {"rotations", "windows", "hidden"};

    /**
     * GET api/index -> IndexBean: the home config of data/index.json (theme, popups, floats,
     * slogan, item_activity_tag, search, sign) and the visible channels ordered by "order".
     */
    static Object index(Call call) {
        JsonObject index = call.store.data("index").getAsJsonObject();
        JsonArray channels = new JsonArray();
        for (JsonObject c : channels(call.store)) {
            JsonObject bean = c.deepCopy();
            for (String k : CHANNEL_EXTRA) {
                bean.remove(k);
            }
            channels.add(bean);
        }
        index.add("channels", channels);
        return index;
    }

    /**
     * GET api/channel/header?channel_id= -> {"rotations":[RotationsBean],"windows":[WindowsBean]}
     * of that channel; an unknown channel -> 10011.
     */
    static Object channelHeader(Call call) throws ApiError {
        JsonObject c = channel(call.store, call.require("channel_id"));
        JsonObject header = new JsonObject();
        header.add("rotations", c.has("rotations") ? c.get("rotations") : new JsonArray());
        header.add("windows", c.has("windows") ? c.get("windows") : new JsonArray());
        return header;
    }

    /**
     * GET api/channel/goods?channel_id=&offset=&size= -> one page (Store.page: list of
     * GoodsBean, offset, size, total, more) of the channel's goods, best selling first. The
     * primary channel (is_primary 1) holds every item; another holds the items that list it in
     * their "channels". Unknown channel -> 10011.
     */
    static Object channelGoods(Call call) throws ApiError {
        String id = call.require("channel_id");
        JsonObject c = channel(call.store, id);
        int offset = call.intParam("offset", 0);
        int size = call.intParam("size", 20);
        if (offset < 0 || size <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "offset/size 不正确");
        }
        boolean primary = c.has("is_primary") && c.get("is_primary").getAsInt() == 1;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : call.store.goods()) {
            if (primary || inChannel(g, id)) {
                items.add(g);
            }
        }
        items.sort(Comparator.comparing((JsonObject g) -> Store.num(g, "num")).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject g : items) {
            views.add(Store.goodsView(g));
        }
        JsonObject page = Store.page(views, offset, size);
        page.addProperty("channel_id", id);
        return page;
    }

    /** The visible channels (data/channels.json without "hidden": true) by "order". */
    static List<JsonObject> channels(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.data("channels").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (!(c.has("hidden") && c.get("hidden").getAsBoolean())) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject c) -> Integer.parseInt(c.get("order").getAsString())));
        return list;
    }

    static JsonObject channel(Store store, String id) throws ApiError {
        for (JsonObject c : channels(store)) {
            if (c.get("channel_id").getAsString().equals(id)) {
                return c;
            }
        }
        throw new ApiError(ApiError.NO_DATA, "频道不存在");
    }

    private static boolean inChannel(JsonObject g, String channelId) {
        if (!g.has("channels")) {
            return false;
        }
        for (JsonElement e : g.getAsJsonArray("channels")) {
            if (e.getAsString().equals(channelId)) {
                return true;
            }
        }
        return false;
    }
}
