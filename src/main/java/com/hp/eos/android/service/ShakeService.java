/*
 * Turns device shakes into "Shake" events dispatched to every global sandbox. The listener is kept
 * in a static field, so a new one is created only when none exists, and only after sensor
 * permission is granted. Each shake pauses listening, dispatches the event on a new thread, and
 * resumes listening two seconds later unless stop has cleared the listener in the meantime.
 */
package com.hp.eos.android.service;

import android.content.Context;
import android.os.Handler;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.PermissionHelper;
import com.hp.eos.android.event.ShakeListener;
import com.hp.eos.android.event.notification.ShakeEvent;
import com.hp.eos.android.sandbox.GlobalSandbox;

import java.util.ArrayList;
import java.util.Map;

public class ShakeService {

	public static ShakeListener mShakeListener;

	public ShakeService(final Context mContext) {
		if (mShakeListener == null) {
			final PermissionHelper helper = new PermissionHelper();
			helper.checkPermission(mContext,new PermissionHelper.PermissionHelperListener(){

				@Override
				public void getPermissionSuccess(int requestCode) {
					mShakeListener = new ShakeListener(mContext);
					mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
						public void onShake() {
							// Listening is paused so one shake does not fire repeated events
							// during the two-second window.
							mShakeListener.stop();
							new Thread() {
								public void run() {
									ShakeEvent event = new ShakeEvent("Shake");
									for (Map.Entry<Integer, ArrayList<GlobalSandbox>> item : CAPManager.ALL_GLOBALSANDBOX.entrySet()) {
										ArrayList<GlobalSandbox> itemArr = item.getValue();
										for (GlobalSandbox each : itemArr) {
											if (each != null) {
												each.put("notification_data", android.R.attr.value);
												each.dispatchEvent(event);
											}
										}
									}
								};
							}.start();
							// The restart is posted through a Handler bound to the thread running
							// this callback. The null check skips the restart if stop ran first.
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								public void run() {
									// 执行需要延时的代码
									if (mShakeListener != null) {
										mShakeListener.start();
									}
								}
							}, 2000);
						}
					});
				}

				@Override
				public void getPermissionFail(int requestCode) {

				}
			}, PermissionHelper.SENSORS);

		}

	}

	/**
	 * Clearing the static field lets a later construction create a fresh listener.
	 */
	public void stop() {
		if (mShakeListener != null) {
			mShakeListener.stop();
			mShakeListener = null;
		}
	}

}
