// Stand-in for the app's own server (not the real one): goods search over the catalogue.
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchApi {

    /** Sort orders, as the app's SearchResultActivity numbers them. */
    public static final int SORT_COMPREHENSIVE = 0;
    public static final int SORT_SALES = 1;
    public static final int SORT_PRICE_UP = 2;
    public static final int SORT_PRICE_DOWN = 3;
    public static final int SORT_REBATE = 4;

    /**
     * GET api/search?keyword=&sort=0..4&coupon=0|1&offset=&size= -> SearchResultBean: one page
     * (Store.page) of the goods whose title, sub-title or keywords hold every word of the
     * keyword (case-insensitive), coupon=1 keeping only goods with a coupon; sorted: 0 relevance
     * (title hits first) then sales, 1 sales, 2 price after coupon up, 3 down, 4 rebate down. Also
     * keyword, title (a summary) and jump_more_url (the app's search page for the keyword).
     */
    static Object search(Call call) throws ApiError {
        String keyword = call.require("keyword");
        int sort = call.intParam("sort", SORT_COMPREHENSIVE);
        boolean couponOnly = call.intParam("coupon", 0) == 1;
        int offset = call.intParam("offset", 0);
        int size = call.intParam("size", 20);
        if (offset < 0 || size <= 0 || sort < SORT_COMPREHENSIVE || sort > SORT_REBATE) {
            throw new ApiError(ApiError.BAD_REQUEST, "sort/offset/size 不正确");
        }
        String[] words = keyword.toLowerCase(Locale.ROOT).split("\\s+");
        final Map<JsonObject, Integer> score = new HashMap<>();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : call.store.goods()) {
            if (couponOnly && Store.num(g, "coupon_money").signum() <= 0) {
                continue;
            }
            String title = text(g, "front_title");
            String rest = text(g, "sub_title") + " " + keywords(g);
            int s = 0;
            boolean all = true;
            for (String w : words) {
                if (title.contains(w)) {
                    s += 2;
                } else if (rest.contains(w)) {
                    s += 1;
                } else {
                    all = false;
                    break;
                }
            }
            if (all) {
                hits.add(g);
                score.put(g, s);
            }
        }
        Comparator<JsonObject> bySales = Comparator.comparing((JsonObject g) -> Store.num(g, "num")).reversed();
        Comparator<JsonObject> order;
        switch (sort) {
            case SORT_SALES:
                order = bySales;
                break;
            case SORT_PRICE_UP:
                order = Comparator.comparing(Store::afterCoupon);
                break;
            case SORT_PRICE_DOWN:
                order = Comparator.comparing(Store::afterCoupon).reversed();
                break;
            case SORT_REBATE:
                order = Comparator.comparing((JsonObject g) -> Store.num(g, "rebate_money")).reversed();
                break;
            default:
                order = Comparator.comparing((JsonObject g) -> score.get(g)).reversed().thenComparing(bySales);
        }
        hits.sort(order);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject g : hits) {
            views.add(Store.goodsView(g));
        }
        JsonObject page = Store.page(views, offset, size);
        page.addProperty("keyword", keyword);
        page.addProperty("title", hits.isEmpty() ? "没有找到“" + keyword + "”相关商品" : "找到" + hits.size() + "件“" + keyword + "”相关商品");
        try {
            page.addProperty("jump_more_url", "yixiang://search/" + URLEncoder.encode(keyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return page;
    }

    private static String text(JsonObject g, String key) {
        return g.has(key) && !g.get(key).isJsonNull() ? g.get(key).getAsString().toLowerCase(Locale.ROOT) : "";
    }

    private static String keywords(JsonObject g) {
        StringBuilder sb = new StringBuilder();
        if (g.has("keywords")) {
            for (JsonElement e : g.getAsJsonArray("keywords")) {
                sb.append(e.getAsString().toLowerCase(Locale.ROOT)).append(' ');
            }
        }
        return sb.toString();
    }
}
