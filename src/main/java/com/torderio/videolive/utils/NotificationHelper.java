/*
 * Posts a notification when a download ends, one per call. init must run first, because it stores
 * the application context and the notification manager that showNotification uses; on Android 8.0
 * and later it also creates the download channel if it is missing. Each showNotification call
 * picks the target activity from the outcome, wraps it in a PendingIntent and posts it under a new
 * id, so earlier notifications stay on screen.
 */
package com.torderio.videolive.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.activity.MyDownloadActivity;
import com.torderio.cn.productzone.ui.activity.sportvideov2.SportVideoDetailActivityV2;

/**
 * Tells the user how a sport video download ended. A finished download opens "my downloads"; a
 * failed one opens the video's course so it can be downloaded again.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "video_download";
    /**
     * Static, so all instances share it; it rises by one after each notification, which gives
     * every post a fresh id.
     */
    private static int notifyID = 3728;

    private Context context;
    private NotificationManager notificationManager;

    public void init(Context context) {
        // The application context outlives any activity that passes itself in, so keeping it here
        // does not hold that activity in memory.
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only once. Releases before Android 8.0 have no channels, and the
        // builder's channel id is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.tab_my_download), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * @param name       the video's name
     * @param success    whether the download finished
     * @param categoryId the course of the video, opened when the download failed
     */
    public void showNotification(String name, boolean success, String categoryId) {
        Intent intent;
        if (success) {
            intent = new Intent(context, MyDownloadActivity.class);
        } else {
            // A failed download opens the video's course, which needs the category id as an extra.
            intent = new Intent(context, SportVideoDetailActivityV2.class);
            Bundle bundle = new Bundle();
            bundle.putString("category_id", categoryId);
            intent.putExtras(bundle);
        }
        // The activity is started through the application context, outside any activity task, so
        // it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the notification id as the request code gives each notification its own
        // PendingIntent. Without it, FLAG_UPDATE_CURRENT would replace the category id carried by
        // an earlier failure's notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.mk_notify_msg)
                .setContentTitle(name)
                .setContentText(context.getString(success ? R.string.apk_download_loading_success_tips
                        : R.string.sport_video_download_error_tip))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Post-increment posts under the same id that was used as the request code above, then
        // moves the counter on for the next call.
        notificationManager.notify(notifyID++, builder.build());
    }
}
