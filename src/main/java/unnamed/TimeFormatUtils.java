package unnamed;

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
}
