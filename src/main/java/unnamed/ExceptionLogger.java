package unnamed;

import android.util.Log;

/**
 * Logs errors that are caught and not passed on (HttpUtils, the share cache and stats tasks).
 */
public class ExceptionLogger {

    private static final String TAG = "ExceptionLogger";

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void log(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logException(Throwable e) {
        log(e);
    }

    public static void logMessage(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logMessageWithException(String message, Throwable e) {
        log(message, e);
    }
}
