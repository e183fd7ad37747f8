/*
 * Runs a background poll that wakes once a second and checks whether this app's own process is in
 * the foreground. When it is, the notification identified by the app_name string resource id is
 * cancelled; otherwise showNotification is called. Polling starts from onStartCommand and stops
 * through the isStop flag, set by onDestroy or stopNotification, or through an interrupt.
 */
package com.hp.eos.android.deamon;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;

import java.util.List;

public class BackgroundIconService extends Service
{

	/**
	 * Volatile because it is written on the main thread and read by the poll thread.
	 */
	private volatile boolean isStop;
	private Thread pollThread;
	private ActivityManager activityManager;
	private String packageName;

	public void cancelNotification()
	{
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Resources resources = getResources();
		// The notification id is the integer resource id of the app_name string, not the string's
		// text.
		notificationManager.cancel(resources.getIdentifier("app_name", "string", getPackageName()));

	}

	/**
	 * Reads activityManager and packageName, so it must not run before onStartCommand has set
	 * them. Only an exact process-name match with IMPORTANCE_FOREGROUND counts as foreground.
	 */
	public boolean isAppOnForeground()
	{
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

		// With no process list available, the app is treated as being in the background.
		if (appProcesses == null)
		{
			return false;
		}
		else
		{
			for (RunningAppProcessInfo appProcess : appProcesses)
			{
				// The name of the process that this object is associated
				// with.
				if (appProcess.processName.equals(packageName)
						&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
					return true;
			}
		}

		return false;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Both fields are refreshed on every start command, before the running-thread check,
		// because the poll thread reads them.
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		packageName = getPackageName();

		// Repeated start commands while a poller is alive do not start a second one.
		if (pollThread != null && pollThread.isAlive())
		{
			return super.onStartCommand(intent, flags, startId);
		}

		pollThread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					while (isStop == false)
					{
						// The sleep comes first, so the first check happens one second after
						// start. An interrupt from onDestroy throws out of the sleep and ends the
						// loop through the catch below.
						Thread.sleep(1000);

						if (isAppOnForeground())
						{
							cancelNotification();
						}
						else
						{
							showNotification();
						}
					}

				}
				catch (Exception e)
				{
					// Any exception ends polling for this thread; only a later onStartCommand
					// starts a new one.
					e.printStackTrace();
				}
			}

		};
		pollThread.start();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy()
	{
		isStop = true;
		if (pollThread != null)
		{
			pollThread.interrupt();
		}
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	public void showNotification()
	{
		Resources resources = getResources();
		// getIdentifier returns 0 when no drawable named icon exists.
		int icon = resources.getIdentifier("icon", "drawable", getPackageName());
		String title = "";
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, title, when);
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
	}

	public void stopNotification()
	{
		// Only sets the flag, without an interrupt, so the loop can run for up to one more sleep
		// before it exits.
		isStop = true;
	}
}
