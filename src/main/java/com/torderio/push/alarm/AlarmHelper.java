package com.torderio.push.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torderio.push.TimeReceiver;

/**
 * The keep-alive alarm for devices below API 21: a repeating broadcast to TimeReceiver every ten
 * minutes, which restarts the IM service.
 */
public class AlarmHelper {

    private static final long INTERVAL = 600 * 1000L;

    public static void start(Context context) {
        setReminder(context);
    }

    public static void setReminder(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TimeReceiver.class);
        intent.setAction("com.receive.time_tips");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL, INTERVAL, pi);
    }
}
