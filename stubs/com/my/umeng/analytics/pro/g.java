// Stand-in for UMeng analytics' internal event store (com.my.umeng.analytics.pro.g): keeps the recorded analytics in memory.
package com.my.umeng.analytics.pro;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is uploaded: each record is logged and kept (last 200) so it can be looked at.
 */
public final class g {

    /**
     * Kinds of record.
     */
    public enum a {
        EVENT, PAGE, AUTOPAGE
    }

    private static g instance;

    public final List<String> records = new ArrayList<>();

    private g() {
    }

    /** getInstance */
    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    /** Records one entry of the given kind for the session. */
    public synchronized void a(String sessionId, JSONObject data, a type) {
        String record = type + " " + sessionId + " " + data;
        Log.d("MobclickAgent", record);
        records.add(record);
        if (records.size() > 200) {
            records.remove(0);
        }
    }
}
