package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a stats event in the share cache (table s_e) until StatsUploadTask sends it.
 */
public final class StatsSender {

    private StatsSender() {
    }

    public static void send(Context context, int type, JSONObject payload) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("type", type);
        event.put("data", payload);
        CacheStore.getInstance(context).insert(StorageConstants.SE_TABLE, event);
    }
}
