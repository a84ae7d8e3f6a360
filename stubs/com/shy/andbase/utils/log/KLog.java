// Stand-in for AndBase's KLog logger (com.shy.andbase): writes through android.util.Log.
package com.shy.andbase.utils.log;

import android.util.Log;

import java.util.Arrays;

public final class KLog {

    public static final String DEFAULT_TAG = "KLog";

    private static boolean enabled = true;

    private KLog() {
    }

    /**
     * Turns logging on or off; AppRouter passes its debug flag.
     */
    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, join(objects));
    }

    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, join(objects));
    }

    /**
     * Assert level: the most severe one.
     */
    public static void a(Object msg) {
        print(Log.ASSERT, DEFAULT_TAG, msg);
    }

    private static String join(Object... objects) {
        if (objects == null) {
            return "null";
        }
        if (objects.length == 1) {
            return String.valueOf(objects[0] instanceof Object[] ? Arrays.toString((Object[]) objects[0]) : objects[0]);
        }
        return Arrays.toString(objects);
    }

    private static void print(int priority, String tag, Object msg) {
        if (!enabled) {
            return;
        }
        String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
