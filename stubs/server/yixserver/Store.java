// Stand-in for the app's own server (not the real one): its data and state. Data comes from the
// JSON files of the data directory (stubs/server/data, or the system property yix.server.data);
// state (users, tokens, phone codes, events received) lives in memory, fresh per server. Handlers
// that change state synchronize on the store.
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** System property naming the data directory. */
    public static final String DATA_PROPERTY = "yix.server.data";

    private final File dir;
    private final Map<String, JsonElement> files = new HashMap<>();
    private final List<JsonObject> goods = new ArrayList<>();
    private final Map<String, JsonObject> goodsById = new LinkedHashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100001;
    /** Paths (as in ApiService, e.g. "api/start") the server answers with HTTP 404 while listed: a test's outage. */
    public final java.util.Set<String> down = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Paths whose requests are dropped unanswered while listed: the network fails. */
    public final java.util.Set<String> offline = java.util.concurrent.ConcurrentHashMap.newKeySet();

    Store(File dir) {
        this.dir = dir;
        for (JsonElement e : data("goods").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            goods.add(g);
            goodsById.put(g.get("item_id").getAsString(), g);
        }
        for (JsonElement e : data("users").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            users.add(u);
            nextUid = Math.max(nextUid, Integer.parseInt(u.get("tht_uid").getAsString()) + 1);
        }
    }

    /**
     * The data directory: the system property yix.server.data, else stubs/server/data found from
     * the working directory upwards, else from where these classes were loaded upwards.
     */
    public static File dataDir() {
        String p = System.getProperty(DATA_PROPERTY);
        if (p != null && !p.isEmpty()) {
            return new File(p);
        }
        File found = findUp(new File(System.getProperty("user.dir")));
        if (found == null) {
            try {
                found = findUp(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (Exception e) {
                found = null;
            }
        }
        return found != null ? found : new File("stubs/server/data");
    }

    private static File findUp(File start) {
        for (File d = start.getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/server/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        return null;
    }

    /** Replaces what data(NAME) gives while the server runs: a test's own data. */
    public synchronized void putData(String name, JsonElement e) {
        files.put(name, e);
    }

    /** A copy of data/NAME.json (handlers may change the copy). */
    public synchronized JsonElement data(String name) {
        JsonElement e = files.get(name);
        if (e == null) {
            File f = new File(dir, name + ".json");
            try {
                e = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (IOException ex) {
                throw new UncheckedIOException("stand-in server data " + f, ex);
            }
            files.put(name, e);
        }
        return e.deepCopy();
    }

    // ---- catalogue -------------------------------------------------------------------------

    /** The catalogue (data/goods.json) in file order; do not change the objects. */
    public List<JsonObject> goods() {
        return Collections.unmodifiableList(goods);
    }

    public JsonObject goods(String itemId) {
        return itemId == null ? null : goodsById.get(itemId);
    }

    /** Price after the coupon: zk_final_price - coupon_money, never below 0. */
    public static BigDecimal afterCoupon(JsonObject g) {
        BigDecimal p = num(g, "zk_final_price").subtract(num(g, "coupon_money"));
        return p.signum() < 0 ? BigDecimal.ZERO : p;
    }

    public static BigDecimal num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(e.getAsString());
    }

    /** "19.9" for 19.90, "20" for 20.00. */
    public static String money(BigDecimal v) {
        BigDecimal s = v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return s.scale() < 0 ? s.setScale(0).toPlainString() : s.toPlainString();
    }

    /** "已售 865", "已售 1.2万". */
    public static String salesText(long sold) {
        if (sold < 10000) {
            return "已售 " + sold;
        }
        return "已售 " + money(new BigDecimal(sold).divide(new BigDecimal(10000), 1, RoundingMode.DOWN)) + "万";
    }

    /**
     * A catalogue item as the app's GoodsBean: its own fields plus the computed prices, sales
     * text, jump URL and row id (special_id); the server-only keys (channels, cid, keywords) are left out.
     */
    public static JsonObject goodsView(JsonObject g) {
        JsonObject v = g.deepCopy();
        v.remove("channels");
        v.remove("cid");
        v.remove("keywords");
        BigDecimal after = afterCoupon(g);
        BigDecimal rebate = num(g, "rebate_money");
        v.addProperty("after_coupon_price", money(after));
        v.addProperty("discount_price", money(after));
        v.addProperty("min_price", money(after));
        v.addProperty("money", money(after));
        v.addProperty("discount_value", money(num(g, "reserve_price")));
        v.addProperty("total_coupon_money", money(num(g, "coupon_money")));
        v.addProperty("after_rebate_price", money(after.subtract(rebate).max(BigDecimal.ZERO)));
        v.addProperty("volume_txt", salesText(num(g, "num").longValue()));
        v.addProperty("jump_url", "yixiang://item/" + g.get("item_id").getAsString());
        // The feed row id (the home feed de-duplicates pages by it): one per catalogue item.
        if (!v.has("special_id")) {
            v.addProperty("special_id", g.get("item_id").getAsString());
        }
        return v;
    }

    /**
     * One page of items: {"list":[...],"offset":offset,"size":size,"total":n,"more":1|0}
     * (more = 1 while items follow this page).
     */
    public static JsonObject page(List<JsonObject> items, int offset, int size) {
        int from = Math.max(0, Math.min(offset, items.size()));
        int to = Math.max(from, Math.min(items.size(), from + Math.max(0, size)));
        JsonArray list = new JsonArray();
        for (JsonObject o : items.subList(from, to)) {
            list.add(o);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("offset", offset);
        page.addProperty("size", size);
        page.addProperty("total", items.size());
        page.addProperty("more", to < items.size() ? 1 : 0);
        return page;
    }

    // ---- users and tokens ------------------------------------------------------------------

    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject u : users) {
            if (u.has("token") && token.equals(u.get("token").getAsString())) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject userById(String uid) {
        for (JsonObject u : users) {
            if (u.get("tht_uid").getAsString().equals(uid)) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject userByPhone(String cellphone) {
        for (JsonObject u : users) {
            if (u.has("cellphone") && u.get("cellphone").getAsString().equals(cellphone)) {
                return u;
            }
        }
        return null;
    }

    /** All users (the live objects). */
    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users);
    }

    /** A new user with a fresh tht_uid, no balance and no token yet. */
    public synchronized JsonObject createUser(String cellphone) {
        JsonObject u = new JsonObject();
        u.addProperty("tht_uid", String.valueOf(nextUid++));
        u.addProperty("cellphone", cellphone == null ? "" : cellphone);
        u.addProperty("nick", cellphone == null || cellphone.length() < 4 ? "易享用户" : "易享用户" + cellphone.substring(cellphone.length() - 4));
        u.addProperty("avatar", "");
        u.addProperty("balance", "0");
        u.addProperty("coins", 0);
        u.addProperty("invite_code", Integer.toString(100000 + random.nextInt(900000)));
        u.addProperty("token", "");
        u.addProperty("token2", "");
        users.add(u);
        return u;
    }

    /**
     * Logs the user in: new token and token2 (the old ones stop working), status 0. Returns the
     * app's THT_User for it.
     */
    public synchronized JsonObject login(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("token2", UUID.randomUUID().toString().replace("-", ""));
        return thtUser(user);
    }

    /** The user's tokens stop working. */
    public synchronized void logout(JsonObject user) {
        user.addProperty("token", "");
        user.addProperty("token2", "");
    }

    /** The app's THT_User: {status, tht_uid, token, token2, expire_time}. */
    public synchronized JsonObject thtUser(JsonObject user) {
        JsonObject t = new JsonObject();
        String token = user.has("token") ? user.get("token").getAsString() : "";
        t.addProperty("status", token.isEmpty() ? 2 : 0);
        t.addProperty("tht_uid", user.get("tht_uid").getAsString());
        t.addProperty("token", token);
        t.addProperty("token2", user.has("token2") ? user.get("token2").getAsString() : "");
        t.addProperty("expire_time", "");
        return t;
    }

    // ---- phone codes -----------------------------------------------------------------------

    /** Issues a new 6-digit code for the phone (replacing an earlier one) and returns it. */
    public synchronized String issueCode(String cellphone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(cellphone, code);
        return code;
    }

    /** Issues a new code of the given number of digits (the phone login pages take 4). */
    public synchronized String issueCode(String cellphone, int digits) {
        int bound = (int) Math.pow(10, digits);
        String code = String.format("%0" + digits + "d", random.nextInt(bound));
        codes.put(cellphone, code);
        return code;
    }

    /** True when code is the phone's issued code; a matching code is used up. */
    public synchronized boolean checkCode(String cellphone, String code) {
        String issued = codes.get(cellphone);
        if (issued != null && issued.equals(code)) {
            codes.remove(cellphone);
            return true;
        }
        return false;
    }

    /** The phone's code still to be used, or null (for tests: the "SMS"). */
    public synchronized String lastCode(String cellphone) {
        return codes.get(cellphone);
    }

    // ---- events ----------------------------------------------------------------------------

    public synchronized void addEvent(JsonObject event) {
        events.add(event);
    }

    /** The events received so far, oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }
}
