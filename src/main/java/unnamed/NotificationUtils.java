/*
 * Posts a single auto-cancelling notification and, on Android 8.0 and later, first registers a
 * low-importance channel for it. showNotification calls createChannel, which gets its configured
 * channel from buildChannel, and only then builds the notification through NotificationCompat.
 * Every notification uses the same channel id and the same notification id, so a new one replaces
 * any earlier one still on screen.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.shy.andbase.utils.log.KLog;

public class NotificationUtils {

    /**
     * The channel registration and the builder both use this id; on API 26+ a notification whose
     * channel id was never registered is not shown.
     */
    public static final String CHANNEL_ID = "1";
    public static final String CHANNEL_NAME = "一向";
    public static final String TAG = "NotificationUtils";
    /**
     * Fixed id: each showNotification call replaces the notification this class posted before.
     */
    public static final int NOTIFICATION_ID = 1;

    public static void showNotification(Context context, String title, String content, int smallIcon, PendingIntent intent) {
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service the method returns silently and posts nothing.
        if (notifyManager == null) {
            return;
        }
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!createChannel(notifyManager, CHANNEL_ID)) {
                KLog.e(TAG, "Fail to build notifiactionChannel");
                return;
            }
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID);
        if (intent != null) {
            notification.setContentIntent(intent);
        }
        Notification notify = notification
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setDefaults(android.app.Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .build();
        notifyManager.notify(NOTIFICATION_ID, notify);
    }

    @TargetApi(26)
    public static boolean createChannel(NotificationManager notificationManager, String channelId) {
        String channelName = CHANNEL_NAME;
        String channelDescription = "我就是一个通知的channel";

        // A null manager or a null or empty id yields false and no channel is created.
        if (notificationManager == null || TextUtils.isEmpty(channelId)) {
            return false;
        }

        NotificationChannel notificationChannel = buildChannel(channelId, channelName, channelDescription, NotificationManager.IMPORTANCE_LOW);

        // Registering an id that already exists is allowed and does not raise the channel's
        // existing importance.
        notificationManager.createNotificationChannel(notificationChannel);
        return true;
    }

    @TargetApi(26)
    public static NotificationChannel buildChannel(String channelId, String channelName, String channelDescription, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        channel.enableLights(true);
        // Configure the notification channel.
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        // The pattern alternates off and on times: wait 100 ms, then vibrate for 200 ms.
        channel.setVibrationPattern(new long[]{100, 200});
        return channel;
    }
}
