// Stand-in for the app's own server (not the real one): the search page (info, suggestions), the
// goods detail (by type), the Taobao description and detail answers, the tkl and the balance
// exchange of an item's red packet.
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class GoodsApi {

    /** Unknown or removed item: the app shows its no-data page. */
    public static final String NO_GOODS = "10021";
    /** The item is not a balance item. */
    public static final String NOT_BALANCE = "10022";
    /** The user's balance does not cover the item's part. */
    public static final String LOW_BALANCE = "20031";
    /** The mtop answer's success marker (GoodDetailCallback checks ret[0]). */
    public static final String MTOP_OK = "SUCCESS::调用成功";

    /** Red packets exchanged so far: uid -> item ids (in memory, for the server's life). */
    private static final Map<String, Set<String>> EXCHANGED = new HashMap<>();

    /** GET api/search/info -> SearchInfoBean (data/search.json). */
    static Object searchInfo(Call call) {
        return call.store.data("search");
    }

    /**
     * GET api/search/suggest?keyword= -> SearchAssBean {"list":[{"search_word"}]}: up to 10
     * catalogue titles, keywords and hot words holding the keyword (case-insensitive), titles
     * first.
     */
    static Object suggest(Call call) throws ApiError {
        String keyword = call.require("keyword").toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject g : call.store.goods()) {
            addIfHolds(words, str(g, "front_title"), keyword);
        }
        for (JsonObject g : call.store.goods()) {
            if (g.has("keywords")) {
                for (JsonElement e : g.getAsJsonArray("keywords")) {
                    addIfHolds(words, e.getAsString(), keyword);
                }
            }
        }
        for (JsonElement group : call.store.data("search").getAsJsonObject().getAsJsonArray("search_hot_groups")) {
            for (JsonElement w : group.getAsJsonObject().getAsJsonArray("hot_words")) {
                addIfHolds(words, str(w.getAsJsonObject(), "search_word"), keyword);
            }
        }
        JsonArray list = new JsonArray();
        for (String w : words) {
            if (list.size() == 10) {
                break;
            }
            JsonObject o = new JsonObject();
            o.addProperty("search_word", w);
            list.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        return bean;
    }

    /**
     * GET|POST|PUT api/goods/detail?id= -> GoodsDetailBean of a catalogue item. GET is an
     * ordinary item (description pictures in desc_list); POST a balance item (data/balance.json:
     * is_balance "1", discount_price = the part the balance pays); PUT a Taobao item (its
     * description comes from spider_params, api/goods/tb_desc). invite_code is the logged-in
     * user's. Unknown item -> 10021; POST of an item that is not a balance item -> 10022.
     */
    static Object detail(Call call) throws ApiError {
        String id = call.require("id");
        JsonObject g = call.store.goods(id);
        if (g == null) {
            throw new ApiError(NO_GOODS, "商品不存在或已下架");
        }
        JsonObject d = Store.goodsView(g);
        d.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        d.add("seller", seller(g));
        JsonArray images = new JsonArray();
        images.add(str(g, "pic_url"));
        images.add("/img/goods/" + id + "_2.png");
        images.add("/img/goods/" + id + "_3.png");
        d.add("small_images", images);
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        long now = System.currentTimeMillis();
        d.addProperty("coupon_starttime", day.format(new Date(now)));
        d.addProperty("coupon_endtime", day.format(new Date(now + 30L * 24 * 3600 * 1000)));
        String tb = str(g, "tb_item_id");
        d.addProperty("item_click_url", "https://item.taobao.com/item.htm?id=" + tb);
        d.addProperty("coupon_click_url", "https://uland.taobao.com/coupon/edetail?itemId=" + tb);
        d.addProperty("tlj_per_face", "0");
        d.addProperty("item_show_type", 0);
        d.addProperty("fastbuy_item_status", "1");
        d.addProperty("guide", str(g, "front_title") + "，" + str(g, "sub_title") + "。" + Store.salesText(Store.num(g, "num").longValue()) + "，领券再减" + Store.money(Store.num(g, "coupon_money")) + "元。");
        d.addProperty("share_url", "/h5/item_" + id);
        JsonObject user = call.user();
        d.addProperty("invite_code", user != null && user.has("invite_code") ? user.get("invite_code").getAsString() : "");
        if ("PUT".equals(call.method)) {
            d.addProperty("spider_params", "api/goods/tb_desc?id=" + id);
        } else {
            JsonArray desc = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                desc.add("/img/desc/" + id + "_" + i + "_750_750.png");
            }
            d.add("desc_list", desc);
        }
        if ("POST".equals(call.method)) {
            BigDecimal part = balancePart(call.store, id);
            if (part == null) {
                throw new ApiError(NOT_BALANCE, "该商品不能用余额兑换");
            }
            d.addProperty("is_balance", "1");
            d.addProperty("discount_price", Store.money(part));
            d.addProperty("after_rebate_price", Store.money(Store.afterCoupon(g).subtract(part).max(BigDecimal.ZERO)));
        } else {
            d.addProperty("is_balance", "0");
        }
        return d;
    }

    /**
     * GET api/goods/tb_desc?id= -> TBDescBean: the item's description HTML (four pictures on
     * this server's own address).
     */
    static Object tbDesc(Call call) throws ApiError {
        String id = call.require("id");
        if (call.store.goods(id) == null) {
            throw new ApiError(NO_GOODS, "商品不存在或已下架");
        }
        String base = "http://" + call.header("Host");
        StringBuilder html = new StringBuilder("<div>");
        for (int i = 1; i <= 4; i++) {
            html.append("<p><img src=\"").append(base).append("/img/desc/").append(id).append("_tb").append(i).append("_750_750.png\"/></p>");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("pcDescContent", html.append("</div>").toString());
        return bean;
    }

    /**
     * GET tb/h5/mtop.taobao.detail.getdetail/6.0/?data={"itemNumId":TB_ITEM_ID,...} -> the
     * Taobao detail answer (TbGoodDetailBean: rate and seller) with ret ["SUCCESS::调用成功"]
     * (moved into the reply by YixServer); an unknown item gets ret ["FAIL_SYS_ITEM_NOT_FOUND::宝贝不存在"]
     * and no data.
     */
    static Object tbDetail(Call call) throws ApiError {
        String tbItemId = null;
        try {
            JsonObject data = new JsonParser().parse(call.require("data")).getAsJsonObject();
            tbItemId = data.has("itemNumId") ? data.get("itemNumId").getAsString() : null;
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "data 不正确");
        }
        JsonObject g = null;
        for (JsonObject x : call.store.goods()) {
            if (str(x, "tb_item_id").equals(tbItemId)) {
                g = x;
            }
        }
        JsonObject reply = new JsonObject();
        JsonArray ret = new JsonArray();
        if (g == null) {
            ret.add("FAIL_SYS_ITEM_NOT_FOUND::宝贝不存在");
            reply.add("ret", ret);
            return reply;
        }
        ret.add(MTOP_OK);
        reply.add("ret", ret);
        String id = str(g, "item_id");
        long sold = Store.num(g, "num").longValue();
        JsonObject rate = new JsonObject();
        rate.addProperty("totalCount", String.valueOf(sold / 10));
        JsonArray keywords = new JsonArray();
        keywords.add(eval("质量很好", "1"));
        keywords.add(eval("物流很快", "1"));
        keywords.add(eval("性价比高", "1"));
        keywords.add(eval("有色差", "-1"));
        rate.add("keywords", keywords);
        JsonArray rateList = new JsonArray();
        JsonObject r = new JsonObject();
        r.addProperty("userName", "t***" + id.substring(id.length() - 1));
        r.addProperty("content", "收到了，" + str(g, "front_title") + "和描述一致，很满意。");
        r.addProperty("headPic", "/img/avatar/rate_" + id + ".png");
        rateList.add(r);
        rate.add("rateList", rateList);
        reply.add("rate", rate);
        JsonObject shop = seller(g);
        JsonObject s = new JsonObject();
        s.add("shopId", shop.get("shop_id"));
        s.add("shopIcon", shop.get("seller_pic_url"));
        s.add("shopName", shop.get("tb_title"));
        s.addProperty("sellerType", "1".equals(str(g, "seller_type")) ? "B" : "C");
        s.add("creditLevelIcon", shop.get("credit_level_icon"));
        s.addProperty("brandIcon", "1".equals(str(g, "seller_type")) ? "/img/brand/tmall_60_20.png" : "");
        JsonArray evaluates = new JsonArray();
        evaluates.add(evaluate("宝贝描述", shop, "shop_item_score", "item_level"));
        evaluates.add(evaluate("卖家服务", shop, "shop_service_score", "service_level"));
        evaluates.add(evaluate("物流服务", shop, "shop_delivery_score", "delivery_level"));
        s.add("evaluates", evaluates);
        reply.add("seller", s);
        return reply;
    }

    /**
     * GET api/goods/tkl?tb_item_id= -> ShareBean {"tkl"}: the item's Taobao password (fixed per
     * item). Unknown item -> 10021.
     */
    static Object tkl(Call call) throws ApiError {
        String tb = call.require("tb_item_id");
        for (JsonObject g : call.store.goods()) {
            if (str(g, "tb_item_id").equals(tb)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("tkl", "￥" + Long.toString(Long.parseLong(tb) * 7919L % 2176782336L, 36).toUpperCase(Locale.ROOT) + "￥");
                return bean;
            }
        }
        throw new ApiError(NO_GOODS, "商品不存在或已下架");
    }

    /**
     * POST api/goods/exchange?id= -> BalanceTljBean {"url"}: exchanges the logged-in user's
     * balance for the balance item's red packet (the balance part is taken from the user's
     * balance once; a second exchange of the same item answers the same url). No login -> 403,
     * not a balance item -> 10022, too little balance -> 20031.
     */
    static Object exchange(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String id = call.require("id");
        JsonObject g = call.store.goods(id);
        if (g == null) {
            throw new ApiError(NO_GOODS, "商品不存在或已下架");
        }
        BigDecimal part = balancePart(call.store, id);
        if (part == null) {
            throw new ApiError(NOT_BALANCE, "该商品不能用余额兑换");
        }
        String uid = user.get("tht_uid").getAsString();
        synchronized (EXCHANGED) {
            Set<String> done = EXCHANGED.computeIfAbsent(uid, k -> new LinkedHashSet<>());
            if (!done.contains(id)) {
                BigDecimal balance = Store.num(user, "balance");
                if (balance.compareTo(part) < 0) {
                    throw new ApiError(LOW_BALANCE, "余额不足");
                }
                user.addProperty("balance", Store.money(balance.subtract(part)));
                done.add(id);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("url", "https://uland.taobao.com/taolijin/edetail?itemId=" + str(g, "tb_item_id") + "&uid=" + uid);
        return bean;
    }

    /** The part of the item's price the balance pays (data/balance.json), or null. */
    private static BigDecimal balancePart(Store store, String id) {
        for (JsonElement e : store.data("balance").getAsJsonObject().getAsJsonArray("items")) {
            JsonObject b = e.getAsJsonObject();
            if (id.equals(str(b, "item_id"))) {
                return Store.num(b, "balance_money");
            }
        }
        return null;
    }

    /** The item's shop as the app's ShopBean (made up from the item: one shop per item). */
    private static JsonObject seller(JsonObject g) {
        String id = str(g, "item_id");
        boolean tmall = "1".equals(str(g, "seller_type"));
        int n = Integer.parseInt(id) % 3;
        JsonObject s = new JsonObject();
        s.addProperty("shop_id", "shop" + id);
        s.addProperty("seller_type", tmall ? "1" : "0");
        s.addProperty("seller_pic_url", "/img/shop/" + id + ".png");
        s.addProperty("tb_title", (tmall ? "天猫" : "淘宝") + "优选店" + id);
        s.addProperty("shop_item_score", n == 0 ? "4.9" : n == 1 ? "4.8" : "4.6");
        s.addProperty("shop_service_score", n == 2 ? "4.7" : "4.8");
        s.addProperty("shop_delivery_score", "4.8");
        s.addProperty("item_level", n == 0 ? "1" : n == 1 ? "0" : "-1");
        s.addProperty("service_level", n == 2 ? "0" : "1");
        s.addProperty("delivery_level", "0");
        s.addProperty("credit_level_icon", "/img/credit/level_" + id + "_60_20.png");
        return s;
    }

    private static JsonObject evaluate(String title, JsonObject shop, String scoreKey, String levelKey) {
        JsonObject e = new JsonObject();
        e.addProperty("title", title);
        e.add("score", shop.get(scoreKey));
        e.add("level", shop.get(levelKey));
        return e;
    }

    private static JsonObject eval(String word, String type) {
        JsonObject e = new JsonObject();
        e.addProperty("word", word);
        e.addProperty("type", type);
        return e;
    }

    private static void addIfHolds(Set<String> words, String word, String keyword) {
        if (!word.isEmpty() && word.toLowerCase(Locale.ROOT).contains(keyword)) {
            words.add(word);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
