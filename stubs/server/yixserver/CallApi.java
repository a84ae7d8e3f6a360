// Stand-in for the app's own server (not the real one): free calls by call-back
// (data/calls.json: minutes per user, the call-back contact, the tips). The minutes left are kept
// on the user ("call_minutes"); each call uses one.
package yixserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

public class CallApi {

    /** No minutes left. */
    public static final String NO_MINUTES = "30003";

    static final Pattern NUMBER = Pattern.compile("[0-9*#+]{3,20}");

    /**
     * GET api/call/info -> CallInfoBean {remain_call_minutes, rolling_tips, is_login 1|0,
     * call_name, call_numbers (comma separated)}. Logged out: 0 minutes, is_login 0.
     */
    static Object info(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject calls = call.store.data("calls").getAsJsonObject();
        JsonObject bean = new JsonObject();
        bean.addProperty("remain_call_minutes", user != null ? String.valueOf(minutes(call.store, calls, user)) : "0");
        bean.add("rolling_tips", calls.get("rolling_tips"));
        bean.addProperty("is_login", user != null ? 1 : 0);
        bean.add("call_name", calls.get("call_name"));
        bean.add("call_numbers", calls.get("call_numbers"));
        return bean;
    }

    /**
     * POST api/call/dial {phone} -> CallBean {title, sub_title, tips, first_charge_tip (the
     * user's first call only)}: uses one minute. A malformed number -> 10001, no minutes left ->
     * 30003. 403 logged out.
     */
    static Object dial(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String phone = call.require("phone").replace(" ", "");
        if (!NUMBER.matcher(phone).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "号码不正确");
        }
        JsonObject calls = call.store.data("calls").getAsJsonObject();
        boolean first;
        synchronized (call.store) {
            int left = minutes(call.store, calls, user);
            if (left <= 0) {
                throw new ApiError(NO_MINUTES, "可用通话时长不足，无法免费通话");
            }
            user.addProperty("call_minutes", left - 1);
            int count = user.has("call_count") ? user.get("call_count").getAsInt() : 0;
            first = count == 0;
            user.addProperty("call_count", count + 1);
            user.addProperty("last_called", phone);
        }
        JsonObject calling = calls.getAsJsonObject("calling");
        JsonObject bean = new JsonObject();
        bean.add("title", calling.get("title"));
        bean.add("sub_title", calling.get("sub_title"));
        bean.add("tips", calling.get("tips"));
        bean.addProperty("first_charge_tip", first ? calling.get("first_charge_tip").getAsString() : "");
        return bean;
    }

    /** The user's minutes left (from calls.json until the first call). */
    static int minutes(Store store, JsonObject calls, JsonObject user) {
        synchronized (store) {
            if (!user.has("call_minutes")) {
                JsonElement m = calls.getAsJsonObject("minutes").get(UserApi.str(user, "tht_uid"));
                user.addProperty("call_minutes", m != null ? m.getAsInt() : calls.get("default_minutes").getAsInt());
            }
            return user.get("call_minutes").getAsInt();
        }
    }
}
