/*
 * For each push message with data, sends two in-app broadcasts carrying the message. It then posts
 * a notification whose tap sends a broadcast, carrying the same message, to the named click
 * receiver. The channel needed from Android 8 is created on first use. notifyID is static and
 * rises by one per message, so each notification gets its own id and its own PendingIntent request
 * code. Separate messages therefore neither replace each other's notification nor share click
 * extras.
 */
package com.torderio.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.torderio.cn.productzone.R;
import com.torderio.push.model.CMessage;

/**
 * Turns a push message into the in-app alert broadcasts and a notification; tapping the
 * notification hands the message to NotifyClickBroadcast, which opens what it points to.
 */
public class Notifier {

    public static final String ALERT_MESSAGE_ACTION = "ALERT_MESSAGE_ACTION";
    public static final String MAIN_ALERT_MESSAGE_ACTION = "MAIN_ALERT_MESSAGE_ACTION";
    public static final String NOTIFY_CLICK_ACTION = "com.torderio.notify.click";
    public static final String NOTIFY_CLICK_RECEIVER = "com.torderio.cn.productzone.util.NotifyClickBroadcast";
    private static final String CHANNEL_ID = "mkPush";

    /**
     * Shared by all Notifier instances and never reset, so ids keep rising for the life of the
     * process.
     */
    private static int notifyID = 1728;

    private Context context;
    private NotificationManager notificationManager;

    public Notifier init(Context context) {
        // The application context is kept so the notifier does not hold on to the context it was
        // given and can still send broadcasts from a service.
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        return this;
    }

    public void showMessage(CMessage message) {
        if (message == null || message.getData() == null) {
            return;
        }
        // Open screens react at once: MainActivity refreshes its counts, the others show the
        // Logout and QAAnswered dialogs.
        Intent alert = new Intent(ALERT_MESSAGE_ACTION);
        alert.putExtra("MESSAGE", message);
        context.sendBroadcast(alert);
        Intent mainAlert = new Intent(MAIN_ALERT_MESSAGE_ACTION);
        mainAlert.putExtra("MESSAGE", message);
        context.sendBroadcast(mainAlert);

        Intent click = new Intent(NOTIFY_CLICK_ACTION);
        // The explicit class name delivers the tap straight to that receiver component instead of
        // relying on the action alone.
        click.setClassName(context, NOTIFY_CLICK_RECEIVER);
        click.putExtra("MESSAGE", message);
        // FLAG_UPDATE_CURRENT replaces the extras of any existing pending intent with the same
        // request code, so the tap always carries this message.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyID, click,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification channels exist only from API 26. Creating the channel once is enough, and
        // later messages reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Push Notices", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.mk_notify_msg)
                .setContentTitle(context.getString(R.string.app_name))
                .setTicker("您有一条新的消息")
                .setContentText("您有一条新的消息")
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
        notificationManager.notify(notifyID, builder.build());
        notifyID++;
    }
}
