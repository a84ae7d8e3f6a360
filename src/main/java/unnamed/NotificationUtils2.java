/*
 * Static helpers that post a notification through NotificationManager, with or without a tap
 * intent and a group key, and that cancel posted ones through NotificationManagerCompat. The
 * constructor throws, so only the static methods are usable.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

public class NotificationUtils2 {

    public NotificationUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void notifyWithIntent(Context mContext,int notificationID,Intent mIntent, int icon, String title, String text){
        NotificationManager barManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The PendingIntent uses notificationID as its request code with FLAG_UPDATE_CURRENT, so
        // posting again with the same id and an equal intent reuses that PendingIntent and
        // replaces its extras.
        PendingIntent testIntent = PendingIntent.getActivity(Utils.getApp(), notificationID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification mBuilder = new NotificationCompat.Builder(mContext)
                .setContentIntent(testIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .build();
        barManager.notify(notificationID, mBuilder);
    }

    public static void notifyGrouped(Context mContext,int notificationID,String groupStr,Intent mIntent, int icon, String title, String text){
        NotificationManager barManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent testIntent = null;
        // A null intent leaves the notification with no content intent.
        if (null != mIntent){
            testIntent = PendingIntent.getActivity(Utils.getApp(), notificationID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification mBuilder = new NotificationCompat.Builder(mContext)
                .setContentIntent(testIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setGroup(groupStr)
                .setAutoCancel(true)
                .build();
        barManager.notify(notificationID, mBuilder);
    }

    public static void notifySimple(int icon, String title, String text) {
        NotificationManager barManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification mBuilder = new NotificationCompat.Builder(Utils.getApp())
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .build();
        // The id is fixed at 0, so each notifySimple call replaces the previous one, and
        // cancelNotification(0) removes it.
        barManager.notify(0, mBuilder);
    }

    public static void cancelByTag(@Nullable String tag, int id) {
        // A notification is matched by both tag and id; the notify methods here post with no tag,
        // so they are cancelled with a null tag.
        NotificationManagerCompat.from(Utils.getApp()).cancel(tag,id);
    }

    public static void cancelNotification(int id) {
        NotificationManagerCompat.from(Utils.getApp()).cancel(id);
    }

    public static void cancelAllNotifications() {
        NotificationManagerCompat.from(Utils.getApp()).cancelAll();
    }
}
