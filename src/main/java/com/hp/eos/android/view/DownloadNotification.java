/*
 * Posts and removes an ongoing notification that shows download progress and opens a given
 * activity when tapped. Layout, view, icon and string ids are looked up by name at runtime. The id
 * of the "app_name" string is used as both the notification id and the request code, so cancal
 * removes what notifyDownload posted.
 */
package com.hp.eos.android.view;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class DownloadNotification {
	private NotificationManager notificationManager;
	private Notification notification;
	private Context context;
	private Class<? extends Activity> display;
	
	public DownloadNotification(Context context ,Class<? extends Activity> displayClass){
		this.context = context;
		this.display = displayClass;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification(context.getResources().getIdentifier(
				"icon", "drawable", context.getPackageName()), "",
				System.currentTimeMillis());
	}
	public void cancal(){
		notificationManager.cancel(context.getResources()
				.getIdentifier("app_name", "string", context.getPackageName()));
	}
	public void notifyDownload(int progerss) {
		// The remote view is rebuilt on each call, and the bar's maximum is fixed at 100, so
		// progerss is a percentage: 45 shows the bar 45% full.
		notification.contentView = new RemoteViews(context.getPackageName(),
				context.getResources().getIdentifier(
						"eos_notification_download_view", "layout",
						context.getPackageName()));
		notification.contentView.setProgressBar(
				context.getResources().getIdentifier(
						"notification_download_view_progressbar", "id",
						context.getPackageName()), 100, progerss, false);

		Intent intent = new Intent(context,this.display);
		PendingIntent contentIntent = PendingIntent.getActivity(context, context
				.getResources().getIdentifier("app_name", "string", context.getPackageName()),
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// The ongoing flag means the user cannot swipe it away; only cancal or another notify with
		// the same id removes or replaces it.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notificationManager.notify(context.getResources().getIdentifier(
				"app_name", "string", context.getPackageName()), notification);
	}
}
