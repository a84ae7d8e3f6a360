package unnamed;

/**
 * Holds back reports until a time: isThrottled while it lasts, getInterval the ms left, reset
 * ends it.
 */
public final class ReportThrottle {

    public static volatile long throttledUntil;

    private ReportThrottle() {
    }

    public static boolean isThrottled() {
        return System.currentTimeMillis() < throttledUntil;
    }

    public static long getInterval() {
        return Math.max(0L, throttledUntil - System.currentTimeMillis());
    }

    public static void reset() {
        throttledUntil = 0L;
    }
}
