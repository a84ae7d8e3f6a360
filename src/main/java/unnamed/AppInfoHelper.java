package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.my.umeng.commonsdk.framework.UMLogDataProtocol;

/**
 * The report settings and counters kept in the "report_config" preferences: two counters, whether
 * reporting is on (it is unless switched off), how many reports wait to be sent, and which kinds
 * of business data are blocked.
 */
public final class AppInfoHelper {

    public static final String PREFS_NAME = "report_config";

    private AppInfoHelper() {
    }

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long readFirstCounter(Context context) {
        return preferences(context).getLong("first_counter", 0L);
    }

    public static long readSecondCounter(Context context) {
        return preferences(context).getLong("second_counter", 0L);
    }

    public static boolean isReportEnabled(Context context) {
        return preferences(context).getBoolean("report_enabled", true);
    }

    public static int getPendingCount(Context context) {
        return preferences(context).getInt("pending_count", 0);
    }

    public static boolean isBlocked(Context context, UMLogDataProtocol.UMBusinessType type) {
        return preferences(context).getBoolean("blocked_" + type.name(), false);
    }
}
