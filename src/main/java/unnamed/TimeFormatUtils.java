package unnamed;

import android.os.SystemClock;

import java.util.Locale;

public class TimeFormatUtils {

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 -> "01:02:05"; hours above 99 are shown in full.
     */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A server time in epoch ms, received at the given elapsedRealtime, moved on by the time since
     * then; a value that is not a number is returned as it is.
     */
    public static String serverTimeNow(String serverTime, long receivedAt) {
        try {
            return String.valueOf(Long.valueOf(serverTime) + SystemClock.elapsedRealtime() - receivedAt);
        } catch (NumberFormatException e) {
            return serverTime;
        }
    }
}
