package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payload of a context sync: when it was made and on which system and device.
 */
public final class StatsPayloadBuilder {

    private StatsPayloadBuilder() {
    }

    public static JSONObject build() throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("ts", System.currentTimeMillis());
        payload.put("os", "Android");
        payload.put("os_version", Build.VERSION.RELEASE);
        payload.put("model", Build.MODEL);
        return payload;
    }
}
