/*
 * Handles its own alarm broadcast. When a stored login exists, it starts the service identified by
 * that action string within this package. On the "com.receive.time_tips" action it also re-arms
 * the alarm 600 seconds ahead, so start sets off a self-repeating chain. Any other action that
 * reaches onReceive starts the service but does not re-arm.
 */
package com.torderio.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.torderio.cn.productzone.db.DataStore;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.log.TraceLogger;

import java.util.Calendar;

public class TimeReceiver extends BroadcastReceiver {
    TraceLogger logger;

    @Override
    public void onReceive(Context context, Intent intent) {
        logger = TraceLogger.getInstance();
        logger.log("TimeReceiver " + intent.getAction());

        logger.log("TimeReceiver Send Broadcast");
        LogUtil.d("primus", "TimeReceiver ---------" + intent.getAction());
        LoginResponse response = DataStore.getInstance().get(LoginResponse.class);
        // Returns before re-arming, so with no stored login the chain stops until start is called
        // again.
        if (response == null) {
            logger.log("TimeReceiver Send Receiver Broadcast But login = false");
            LogUtil.d("primus", "TimeReceiver Send Receiver Broadcast But login = false");
            return;
        } else {
            Intent serviceIntent = new Intent();
            PreferenceUtil2.getString("PLATFORM");
            serviceIntent.setAction("com.torderio.message.core.connect.MKIMService");
            // Exceptions from startService are caught and printed, so re-arming below still
            // happens.
            try {
                serviceIntent.setPackage(context.getPackageName());
                context.startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("com.receive.time_tips".equals(intent.getAction())) {
            logger.log("TimeReceiver setReminder");
            setReminder(context);
        }
    }

    /**
     * Starts the ten-minute chain for the socket channel.
     */
    public static void start(Context context) {
        setReminder(context);
    }

    public static void setReminder(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setClass(context, TimeReceiver.class);
        intent.setAction("com.receive.time_tips");
        Bundle mBundle = new Bundle();
        mBundle.setClassLoader(context.getClass().getClassLoader());
        intent.putExtras(mBundle);
        // Request code 0, flags 0 and an identical intent give the same PendingIntent on every
        // call. A new alarm therefore replaces the pending one instead of adding a second.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // 600 seconds is the ten-minute interval of the chain.
        c.add(Calendar.SECOND, 600);
        // From KitKat onward set() may be delayed by the system, so setExact keeps the ten-minute
        // timing. RTC_WAKEUP wakes the device when the alarm fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
        }
    }
}
