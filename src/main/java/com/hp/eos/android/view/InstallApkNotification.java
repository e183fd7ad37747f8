/*
 * Posts a notification that, when tapped, asks the system to install an APK file from a given
 * path, and can remove it again. The notification id and the request code are the resource id of
 * the "app_name" string, the same id DownloadNotification uses. Within one app, posting here
 * therefore replaces the download notification.
 */
package com.hp.eos.android.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class InstallApkNotification {
	private NotificationManager notificationManager;
	private Notification notification;
	private Context context;
	public InstallApkNotification(Context context){
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(context.getResources().getIdentifier(
				"icon", "drawable", context.getPackageName()), context.getResources().getString(context.getResources()
						.getIdentifier("app_downloaded", "string", context.getPackageName())),
				System.currentTimeMillis());

	}
	public void cancal(){
		notificationManager.cancel(context.getResources()
				.getIdentifier("app_name", "string", context.getPackageName()));
	}
	
	public void notifyInstall(String filePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + filePath),
				"application/vnd.android.package-archive");
		PendingIntent contentIntent = PendingIntent.getActivity(context, context
				.getResources().getIdentifier("app_name", "string", context.getPackageName()),
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The notification posted is the one built here, with the app's icon, the "app_name" title
		// and the "app_downloaded" text; auto-cancel removes it once tapped.
		NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(context);
		nbuilder.setSmallIcon(context.getApplicationInfo().icon);
		nbuilder.setContentText(context.getResources().getString(context.getResources().getIdentifier("app_downloaded", "string", context.getPackageName())));
		nbuilder.setContentTitle(context.getResources().getString(context.getResources().getIdentifier("app_name", "string", context.getPackageName())));
		nbuilder.setContentIntent(contentIntent);
		nbuilder.setAutoCancel(true);
		notificationManager.notify(context.getResources().getIdentifier(
				"app_name", "string", context.getPackageName()),nbuilder.build());
	}
}
