// Stand-in for the app's own server (not the real one): statistics events (ApiService.postEvent).
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class EventApi {

    /**
     * POST api/event, body {"event_list":[{header, event, params}, ...]} -> EventAllBean
     * {"count": events kept}. Each event is kept (Store.events()) with received_at (ms), the
     * tht_uid of the TOKEN header ("" when none or unknown) and the thtid of the THTINFO header.
     * A body without an event_list array -> 10001.
     */
    static Object postEvent(Call call) throws ApiError {
        if (call.body == null || !call.body.has("event_list") || !call.body.get("event_list").isJsonArray()) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少 event_list");
        }
        JsonObject user = call.store.userByToken(call.token());
        JsonObject info = call.headerInfo();
        JsonArray list = call.body.getAsJsonArray("event_list");
        int count = 0;
        long now = System.currentTimeMillis();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("received_at", now);
            event.addProperty("tht_uid", user != null ? user.get("tht_uid").getAsString() : "");
            event.addProperty("thtid", info != null && info.has("thtid") && !info.get("thtid").isJsonNull()
                    ? info.get("thtid").getAsString() : "");
            call.store.addEvent(event);
            count++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        return result;
    }
}
