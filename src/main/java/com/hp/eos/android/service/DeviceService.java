/*
 * Declares the screen-size queries and the status bar and navigation bar state that pages read and
 * set. Status bar settings can also be applied as one StatusBarModel, whose changes go to an
 * OnStatusBarChangeListener.
 */
package com.hp.eos.android.service;

import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.model.StatusBarModel;

/**
 * Facts about the device screen and status bar, and the phone's call, SMS and mail functions.
 */
public interface DeviceService {

	ESize getAppWindowSize();

	/**
	 * Takes the status bar's hidden and transparent flags as parameters, so a caller can ask for
	 * the size under a status bar state it names.
	 */
	ESize getAppWindowSize(boolean statusBarHidden, boolean statusBarTransparent);

	ESize getPhoneWindowSize();

	ESize getTabSize();

	ESize getViewSize();

	boolean isWLAN();

	boolean getNavigationBarHidden();

	void setNavigationBarHidden(boolean hidden);

	boolean getStatusbarHidden();

	void setStatusbarHidden(boolean hidden);

	String getStatusBarStyle();

	void setStatusBarStyle(String style);

	boolean getStatusBarBackgroundTransparent();

	void setStatusBarBackgroundTransparent(boolean isTransparent);

	void setStatusBarBackgroundColor(int backgroundColor);

	void setStatusBarModel(StatusBarModel model, OnStatusBarChangeListener listener);

	void setStatusBarModelListener(OnStatusBarChangeListener listener);

	void resumeStatusBarModel();

	void phonecall(String number);

	void phonesms(Object msg);

	void sendEmail(Object msg);

	/**
	 * Told when the status bar model changes.
	 */
	interface OnStatusBarChangeListener {
		void onChange(StatusBarModel model);
	}
}
