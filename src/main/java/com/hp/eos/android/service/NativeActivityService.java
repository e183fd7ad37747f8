/*
 * Declares how a page lays a widget over its content: as a modal with a cancel flag and a dismiss
 * callback, or as a positioned view. It also declares a registry of activity classes keyed by
 * name.
 */
package com.hp.eos.android.service;

import android.app.Activity;

import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.widget.ViewWidget;

/**
 * Shows widgets as modal or floating views and opens native activities registered by name.
 */
public interface NativeActivityService {

	void presentModal(ViewWidget<ViewModel> originWidget, boolean cancelable, int animateFrom, Object onDismiss);

	/**
	 * Adds an autoDestory flag to the four-argument form; the two presentView overloads differ in
	 * the same way.
	 */
	void presentModal(ViewWidget<ViewModel> widget, boolean cancellable, boolean autoDestory, int animation, Object onDismiss);

	void presentView(ViewWidget<ViewModel> originWidget, boolean autoposition, int animateFrom);

	void presentView(ViewWidget<ViewModel> widget, boolean autoposition, boolean autoDestory, int animatefrom);

	void dismissModal();

	void regist(String key, Class<? extends Activity> clz);

	void pushActivity(PageSandbox ps, String activityName, Object param);
}
