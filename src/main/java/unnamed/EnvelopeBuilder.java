package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds report envelopes: the header and the content of one report, numbered by a counter kept
 * in the report preferences.
 */
public class EnvelopeBuilder {

    public static final String KEY_COUNTER = "envelope_counter";

    /**
     * How many envelopes were built.
     */
    public static long readCounter(Context context) {
        return AppInfoHelper.preferences(context).getLong(KEY_COUNTER, 0L);
    }

    /**
     * The envelope {"serial", "header", "content"}, or null when the parts cannot be put together.
     */
    public JSONObject build(Context context, JSONObject header, JSONObject content) {
        synchronized (EnvelopeBuilder.class) {
            long serial = readCounter(context) + 1;
            try {
                JSONObject envelope = new JSONObject();
                envelope.put("serial", serial);
                envelope.put("header", header != null ? header : new JSONObject());
                envelope.put("content", content != null ? content : new JSONObject());
                AppInfoHelper.preferences(context).edit().putLong(KEY_COUNTER, serial).apply();
                return envelope;
            } catch (JSONException e) {
                ExceptionLogger.log(e);
                return null;
            }
        }
    }
}
