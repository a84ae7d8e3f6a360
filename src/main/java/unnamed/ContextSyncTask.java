/*
 * Runnable that sends StatsPayloadBuilder.build() through StatsSender with the held context and
 * the code 24577; a JSONException from building is logged, not rethrown.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;

public final class ContextSyncTask implements Runnable {
    public final Context context;

    public ContextSyncTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        try {
            StatsSender.send(this.context, 24577, StatsPayloadBuilder.build());
        } catch (JSONException exc) {
            ExceptionLogger.logException(exc);
        }
    }
}
