/*
 * Handles three broadcasts for local notifications: a scheduled alarm, a tap on a posted
 * notification, and device boot. On the alarm action it posts a notification whose tap sends a
 * broadcast with the click action back to this same receiver, then removes the stored notice by
 * its id through LUA_LocalNotificationService. On the click action it starts the app with the
 * notification body if CAPManager has no current activity. Otherwise it may bring the task
 * forward, then on a background thread sends a PushNotificationEvent to every non-null
 * GlobalSandbox. On boot it calls LUA_LocalNotificationService.noticeNew.
 */
package com.hp.eos.android.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.event.notification.PushNotificationEvent;
import com.hp.eos.android.sandbox.GlobalSandbox;

import java.util.ArrayList;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {
	private static String TAG = AlarmReceiver.class.getSimpleName();

	/**
	 * Value of the sound_str extra that selects the system default sound; any other value, or
	 * none, makes showNotify set the sound to Uri.EMPTY instead.
	 */
	public static final String DefaultSound = "DefaultSound";
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showNotify(Context context, Intent intent) {
		// This action string is the one the second branch of onReceive matches, and setClass makes
		// the intent explicit to this receiver, so a tap comes back here carrying the body extra
		// copied from the alarm intent.
		Intent activintent = new Intent("com.eos.click.LocalNotificationService");
		activintent.setClass(context, AlarmReceiver.class);
		activintent.putExtra("body", intent.getSerializableExtra("body"));
		// A random request code from 0 to 9999 keeps the pending intents of different
		// notifications apart in most cases; FLAG_CANCEL_CURRENT replaces any pending intent with
		// the same code so its latest body is used.
		PendingIntent pi = PendingIntent.getBroadcast(context, (int) (Math.random() * 10000), activintent,  android.app.PendingIntent.FLAG_CANCEL_CURRENT);
		Notification.Builder notificationBuilder = new Notification.Builder(context).setSmallIcon(context.getResources().getIdentifier("icon", "drawable", context.getPackageName())).setTicker(intent.getStringExtra("title"))
				.setContentIntent(pi)
				.setSmallIcon(context.getResources().getIdentifier("icon", "drawable", context.getPackageName())).setWhen(System.currentTimeMillis()).setVibrate(new long[] { 0, 50, 100 , 150 })
				.setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("action"));

		
		Notification notification = null;
		if (DefaultSound.equals(intent.getStringExtra("sound_str"))) {
			notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
			notification = notificationBuilder.build();
		} else {
			notification = notificationBuilder.build();
			notification.sound = Uri.EMPTY;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Assignment replaces any flags the builder produced, leaving only auto-cancel so the
		// notification is removed once tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// A random id from 0 to 99999 lets several alarm notifications stay visible side by side
		// instead of replacing each other, though two ids can still collide.
		int notifyid = (int) (Math.random() * 100000);
		manager.notify(notifyid, notification);

	}

	@Override
	public void onReceive(final Context context, final Intent param) {
		if (param != null && "com.eos.LocalNotificationService".equals(param.getAction())) {
			showNotify(context, param);
			// The stored notice is removed only after the notification has been posted, using the
			// id extra of the alarm intent.
			LUA_LocalNotificationService.deleteNotice(context,param.getStringExtra("id"));
		}
		if (param != null && "com.eos.click.LocalNotificationService".equals(param.getAction())) {
			Activity activity = CAPManager.getCurrentActivity();
			// With no current activity the app is started from its launch intent; NEW_TASK is
			// added because the receiver's context is not an activity.
			if (activity == null) {

				PackageManager pm = context.getPackageManager();
				Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
				launchIntent.putExtra("body", param.getSerializableExtra("body"));
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(launchIntent);
			} else {
				if (CAPManager.getCurrentActivity().isTaskRoot()) {
					ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
					am.moveTaskToFront(activity.getTaskId(), 0);
				}
				// Dispatch runs off the broadcast thread. The body is stored under
				// notification_data in each sandbox before its event is dispatched. body + ""
				// turns a missing body into the text "null" for the event, while the sandbox gets
				// the raw value.
				new Thread() {
					public void run() {
						String body = param.getStringExtra("body");
						final  PushNotificationEvent push = new PushNotificationEvent(body+"");
						
						for(Map.Entry<Integer, ArrayList<GlobalSandbox>> entry:CAPManager.ALL_GLOBALSANDBOX.entrySet()){
							for(GlobalSandbox sd:entry.getValue()){
								if(sd!=null){
									sd.put("notification_data", body);
									sd.dispatchEvent(push);
								}
							}
						}
						
					}
				}.start();
			}
		}

		// After a reboot, noticeNew is called with the receiver's context.
		if (param != null && "android.intent.action.BOOT_COMPLETED".equals(param.getAction())) {
			LUA_LocalNotificationService.noticeNew(context);
		}
	}

}
