package unnamed;

import static android.Manifest.permission.VIBRATE;
import static android.content.Context.VIBRATOR_SERVICE;

import android.os.Vibrator;
import android.support.annotation.RequiresPermission;

import com.blankj.utilcode.util.Utils;

public final class VibrateUtils {

    /**
     * This is cached on first lookup and not synchronized. If the lookup returns null, it is tried
     * again on the next call.
     */
    public static Vibrator vibrator;

    /**
     * Throwing here blocks instantiation. The class only has static helpers.
     */
    public VibrateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Vibrate milliseconds.
     *
     * @param milliseconds The number of milliseconds.
     */
    @RequiresPermission(VIBRATE)
    public static void vibrate(final long milliseconds) {
        Vibrator vibrator = getVibrator();
        // With no vibrator service, every helper does nothing.
        if (vibrator == null) return;
        vibrator.vibrate(milliseconds);
    }

    public static Vibrator getVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) Utils.getApp().getSystemService(VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    /**
     * Vibrate milliseconds.
     *
     * @param pattern The pattern.
     * The first value indicates the number of milliseconds to wait before turning the vibrator on.
     * The next value indicates the number of milliseconds for which to keep the vibrator on before turning it off.
     * Subsequent values alternate between off-on times in milliseconds.
     * @param repeat  Set to the index into pattern to repeat, or -1 to disable repeating.
     */
    @RequiresPermission(VIBRATE)
    public static void vibratePattern(final long[] pattern, final int repeat) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        vibrator.vibrate(pattern, repeat);
    }


    /**
     * Turn the vibrator off.
     */
    @RequiresPermission(VIBRATE)
    public static void cancelVibrate() {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        vibrator.cancel();
    }
}
