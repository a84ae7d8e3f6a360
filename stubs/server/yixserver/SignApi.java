// Stand-in for the app's own server (not the real one): the daily sign-in. A user's sign-in days
// ("yyyy-MM-dd") are kept on the user in the Store; each sign adds the day's coins to "coins".
// The streak counts consecutive days up to today (or up to yesterday before today's sign); the
// week of 7 days restarts after day 7 or a missed day.
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SignApi {

    /** System property fixing the server's today ("yyyy-MM-dd"), for tests. */
    public static final String TODAY_PROPERTY = "yix.server.today";
    /** Coins of day 1..7 of a week of signing. */
    public static final int[] SCORES = {10, 10, 15, 15, 20, 20, 50};
    /** Already signed today. */
    public static final String ALREADY_SIGNED = "20002";

    public static LocalDate today() {
        String p = System.getProperty(TODAY_PROPERTY);
        return p != null && !p.isEmpty() ? LocalDate.parse(p) : LocalDate.now();
    }

    /**
     * GET api/sign/index -> SignIndexBean {is_login, is_sign, user {avatar, nick, tht_uid},
     * remain_score (coins), serial_sign_count (streak), sign_list (the week), list_banner,
     * item_list_banner, sign_rule_url, score_detail_url}. Logged out (no token or one the server
     * does not know): is_login "0", an unsigned week.
     */
    static Object index(Call call) throws ApiError {
        JsonObject user = userOrNull(call);
        JsonObject bean = new JsonObject();
        synchronized (call.store) {
            Week week = new Week(user);
            bean.addProperty("is_login", user != null ? "1" : "0");
            bean.addProperty("is_sign", week.signedToday ? "1" : "0");
            JsonObject u = new JsonObject();
            u.addProperty("avatar", user != null ? UserApi.str(user, "avatar") : "");
            u.addProperty("nick", user != null ? UserApi.str(user, "nick") : "");
            u.addProperty("tht_uid", user != null ? UserApi.str(user, "tht_uid") : "");
            bean.add("user", u);
            bean.addProperty("remain_score", user != null ? coins(user) : 0);
            bean.addProperty("serial_sign_count", String.valueOf(week.streak));
            bean.add("sign_list", week.list());
        }
        JsonArray banners = new JsonArray();
        banners.add(banner("/img/sign/btn_exchange_240_120.png", "/h5/sign/myexchange"));
        banners.add(banner("/img/sign/btn_task_240_120.png", "yixiang://signhome"));
        banners.add(banner("/img/sign/btn_search_240_120.png", "yixiang://search/"));
        bean.add("list_banner", banners);
        bean.addProperty("item_list_banner", "/img/sign/exchange_banner_750_160.png");
        bean.addProperty("sign_rule_url", "/h5/sign/rule");
        bean.addProperty("score_detail_url", "/h5/sign/score_detail");
        return bean;
    }

    /** GET api/sign/info -> SignInfoBean {is_login, is_sign, sign_list} (the sign-in popup); logged out as in index. */
    static Object info(Call call) throws ApiError {
        JsonObject user = userOrNull(call);
        JsonObject bean = new JsonObject();
        synchronized (call.store) {
            Week week = new Week(user);
            bean.addProperty("is_login", user != null ? "1" : "0");
            bean.addProperty("is_sign", week.signedToday ? "1" : "0");
            bean.add("sign_list", week.list());
        }
        return bean;
    }

    /**
     * POST api/sign/in -> SignOkBean {win_score, sign_success_txt, sign_tip}: records today for
     * the user and adds the day's coins; a second sign the same day -> 20002. 403 logged out.
     */
    static Object sign(Call call) throws ApiError {
        synchronized (call.store) {
            JsonObject user = call.requireUser();
            Week week = new Week(user);
            if (week.signedToday) {
                throw new ApiError(ALREADY_SIGNED, "今天已经签到过了，明天再来吧");
            }
            int day = week.streak % 7 + 1;
            int win = SCORES[day - 1];
            if (!user.has("sign_days")) {
                user.add("sign_days", new JsonArray());
            }
            user.getAsJsonArray("sign_days").add(today().toString());
            user.addProperty("coins", coins(user) + win);
            int streak = week.streak + 1;
            int tomorrow = SCORES[streak % 7];
            JsonObject bean = new JsonObject();
            bean.addProperty("win_score", win);
            bean.addProperty("sign_success_txt", "签到成功，获得" + win + "金币");
            bean.addProperty("sign_tip", "已连续签到" + streak + "天，明天签到可得" + tomorrow + "金币");
            return bean;
        }
    }

    /**
     * GET api/sign/goods?offset=&size= -> SpecialBean {list, offset, size, more}: the goods that
     * coins buy (score coins, plus money yuan for the dearer ones), a page at a time.
     */
    static Object goods(Call call) throws ApiError {
        int offset = call.intParam("offset", 0);
        int size = call.intParam("size", 10);
        if (offset < 0 || size <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "offset/size 不正确");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : call.store.goods()) {
            JsonObject v = Store.goodsView(g);
            int price = Store.afterCoupon(g).intValue();
            v.addProperty("score", String.valueOf(Math.max(10, price * 10)));
            v.addProperty("money", price > 50 ? "9.9" : "0");
            v.addProperty("title_tag", "金币兑");
            items.add(v);
        }
        JsonObject page = Store.page(items, offset, size);
        page.addProperty("offset", String.valueOf(offset));
        page.addProperty("size", String.valueOf(size));
        return page;
    }

    /** GET api/sign/check_minutes -> CheckMinutesBean {is_check "1"}. 403 logged out. */
    static Object checkMinutes(Call call) throws ApiError {
        call.requireUser();
        JsonObject bean = new JsonObject();
        bean.addProperty("is_check", "1");
        return bean;
    }

    /** The user of the TOKEN header; null when there is none or the server does not know it. */
    static JsonObject userOrNull(Call call) {
        try {
            return call.user();
        } catch (ApiError e) {
            return null;
        }
    }

    static int coins(JsonObject user) {
        JsonElement e = user.get("coins");
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonObject banner(String pic, String url) {
        JsonObject b = new JsonObject();
        b.addProperty("pic", pic);
        b.addProperty("url", url);
        return b;
    }

    /** The user's current week of signing, as of today(). */
    static class Week {
        final boolean signedToday;
        /** Consecutive signed days up to today (signed) or yesterday (not yet). */
        final int streak;

        Week(JsonObject user) {
            Set<String> days = new HashSet<>();
            if (user != null && user.has("sign_days")) {
                for (JsonElement e : user.getAsJsonArray("sign_days")) {
                    days.add(e.getAsString());
                }
            }
            LocalDate today = today();
            signedToday = days.contains(today.toString());
            LocalDate d = signedToday ? today : today.minusDays(1);
            int n = 0;
            while (days.contains(d.toString())) {
                n++;
                d = d.minusDays(1);
            }
            streak = n;
        }

        /** Days 1..7 {day "N天", score, is_sign 1/0, is_today "1"/"0"} of the current week. */
        JsonArray list() {
            int signedInWeek;
            int todayPos;
            if (signedToday) {
                todayPos = (streak - 1) % 7 + 1;
                signedInWeek = todayPos;
            } else {
                signedInWeek = streak % 7;
                todayPos = signedInWeek + 1;
            }
            JsonArray list = new JsonArray();
            for (int i = 1; i <= 7; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("day", i + "天");
                item.addProperty("score", String.valueOf(SCORES[i - 1]));
                item.addProperty("is_sign", i <= signedInWeek ? 1 : 0);
                item.addProperty("is_today", i == todayPos ? "1" : "0");
                list.add(item);
            }
            return list;
        }
    }
}
