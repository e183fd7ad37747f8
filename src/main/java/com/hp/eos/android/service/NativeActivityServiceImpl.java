/*
 * Presents Lua view widgets natively and starts registered Android activities. presentModal shows
 * a widget inside a full-screen transparent Dialog, while presentView adds it straight into the
 * current activity's page container view. Both first dismiss any open modal dialog and then
 * measure the widget against the app window size converted to reference units. dismissModal takes
 * down whichever of the two is showing. regist maps names to activity classes that pushActivity
 * later starts; it passes the page sandbox through a static field on the activity and the
 * parameter either as an intent extra or through the static params field.
 */
package com.hp.eos.android.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.widget.ViewWidget;
import com.hp.eos.luajava.LuaFunction;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class NativeActivityServiceImpl implements NativeActivityService {
	/**
	 * Widget shown by presentView; it is null when no such widget is on screen.
	 */
	ViewWidget viewWidget;
	GlobalSandbox globalSandbox;
	/**
	 * Holds a parameter that is not put in the intent, so the started activity must read it from
	 * here. That is either a HashMap whose success entry is a Lua function, or any parameter once
	 * a first start attempt has failed.
	 */
	public static Object params;
	/**
	 * Activity classes registered by name through regist.
	 */
	private final Map<String, Class<? extends Activity>> map = new HashMap<String, Class<? extends Activity>>();
	public NativeActivityServiceImpl(GlobalSandbox sandbox) {
		this.globalSandbox = sandbox;
	}

	public Class<? extends Activity> classByName(String name) {
		return map.get(name);
	}

	/**
	 * Whether dismissModal destroys the presentView widget after moving it to the background; it
	 * is reset to false once used.
	 */
	boolean autoDestory;
	private Dialog modalDialog;

	public void dismissModal() {
		// Removes the in-page widget: its view comes out of the page container, then onBackend
		// runs, then onDestroy runs if requested.
		if (viewWidget != null && viewWidget.innerView() != null) {
			((ViewGroup) CAPManager.getCurrentActivity().findViewById(globalSandbox.pageContainer.getLayoutID())).removeView(viewWidget.innerView());
			viewWidget.onBackend();
			if (autoDestory) {
				viewWidget.onDestroy();
				autoDestory = false;
			}
			viewWidget = null;
		}

		if (modalDialog != null && modalDialog.isShowing()) {
			modalDialog.dismiss();
			modalDialog = null;
		}

	}

	/**
	 * Each call replaces any dialog still showing with a new one.
	 */
	@Override
	public void presentModal(ViewWidget<ViewModel> model, boolean cancellable, boolean autoDestory, int animation, Object onDismiss) {
		if (modalDialog != null) {
			if (modalDialog.isShowing()) {
				modalDialog.dismiss();
			}
			modalDialog = null;
		}

		// The "fulltransparent" style is looked up by name at run time in the app's own package.
		int id = CAPManager.getContext().getResources().getIdentifier("fulltransparent", "style", CAPManager.getContext().getPackageName());
		Context mContext = CAPManager.getCurrentActivity();
		modalDialog = new Dialog(mContext, id);

		ESize windowSize = this.globalSandbox.deviceService.getAppWindowSize();
		int requestedOrientation = CAPManager.getCurrentActivity().getRequestedOrientation();
		// In landscape the dialog goes full screen with the navigation bar hidden, and the window
		// width is replaced by the screen height.
		if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			// width < height

			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

			modalDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			windowSize.width = CAPManager.getScreenHeight();
			modalDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		}

		// measure
		ERect curRect = model.measureRect(model.getPageSandbox().getAppSandbox().scale.getRefSize(windowSize));
		model.setCurrentRect(new ERect(0, 0, curRect.width, curRect.height));

		model.createView();
		model.reloadRect();
		model.reLayoutChildren();
		model.onFront();

		// The view is detached from any previous parent before it becomes the dialog's content.
		if (model.innerView().getParent() != null) {
			((ViewGroup) model.innerView().getParent()).removeView(model.innerView());
		}

		modalDialog.setContentView(model.innerView());

		final Object listener = onDismiss;
		modalDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
				// Back-key release calls the onDismiss Lua function. Returning false leaves normal
				// handling in place, so a cancellable dialog still closes afterwards.
				if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {

					if (listener != null && listener instanceof LuaFunction) {

						((LuaFunction) listener).executeWithoutReturnValue();
					}
				}
				return false;
			}
		});

		modalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// A non-cancellable dialog ignores back presses. A cancellable one routes cancellation
		// through dismissModal, which also cleans up any presentView widget.
		if (!cancellable) {
			modalDialog.setCancelable(false);
		} else {
			modalDialog.setCancelable(true);

			modalDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					Log.d("presentModal", "onCancel");
					dismissModal();
				}

			});

		}

		final ViewWidget inst = model;
		// On every dismissal the widget moves to the background and is destroyed if this call's
		// autoDestory argument was true. That is the captured argument, not the field.
		modalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.d("presentModal", "onDismiss");
				if (inst != null) {
					inst.onBackend();
					if (autoDestory) {
						inst.onDestroy();
					}
				}
			}

		});

		modalDialog.show();
	}

	@Override
	public void presentModal(ViewWidget<ViewModel> originWidget, boolean cancelable, int animateFrom, Object onDismiss) {
		// Delegates without auto-destroy.
		presentModal(originWidget, cancelable, false, animateFrom, onDismiss);
	}

	@Override
	public void presentView(ViewWidget<ViewModel> model, boolean autoposition, boolean autoDestory, int animatefrom) {
		if (modalDialog != null) {
			if (modalDialog.isShowing()) {
				modalDialog.dismiss();
			}
			modalDialog = null;
		}

		ESize windowSize = this.globalSandbox.deviceService.getAppWindowSize();
		int requestedOrientation = CAPManager.getCurrentActivity().getRequestedOrientation();
		// In landscape only the width is swapped here; no full-screen flags apply, because there
		// is no dialog.
		if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			windowSize.width = CAPManager.getScreenHeight();
		}

		// measure
		ERect curRect = model.measureRect(model.getPageSandbox().getAppSandbox().scale.getRefSize(windowSize));
		model.setCurrentRect(new ERect(0, 0, curRect.width, curRect.height));

		model.createView();
		model.reloadRect();
		model.reLayoutChildren();
		model.onFront();

		if (model.innerView().getParent() != null) {
			((ViewGroup) model.innerView().getParent()).removeView(model.innerView());
		}

		// Recorded for dismissModal, which decides from these fields whether to destroy the
		// widget.
		this.autoDestory = autoDestory;
		viewWidget = model;

		((ViewGroup) CAPManager.getCurrentActivity().findViewById(globalSandbox.pageContainer.getLayoutID())).addView(model.innerView());
	}

	@Override
	public void presentView(ViewWidget<ViewModel> originWidget, boolean autoposition, int animateFrom) {
		presentView(originWidget, autoposition, false, animateFrom);
	}

	@Override
	public void regist(String key, Class<? extends Activity> clz) {
		// A repeated key replaces the earlier class.
		map.put(key, clz);
	}
	@Override
	public void pushActivity(PageSandbox ps, String activityName, Object param) {
		// The activity name must have been registered through regist, since the class comes from
		// that map.
		Class<? extends Activity> cls = classByName(activityName);
		final Intent intent = new Intent(ps.getGlobalSandbox().getContext(), cls);

		try {
			// If the activity class has a public static pageSandbox field, the page sandbox is
			// stored in it; set(null, …) only works on a static field. Any reflection failure is
			// ignored, so classes without the field still start.
			Field sandbox = cls.getField("pageSandbox");
			sandbox.set(null, ps);
		} catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException e) {

		}
		// Parameter routing: a HashMap whose success entry is a LuaFunction goes to the static
		// params field; any other Serializable goes in the "param" extra; other non-null values go
		// in as their toString(); null adds nothing.
		if (param instanceof Serializable) {
			if (param instanceof HashMap) {
				HashMap map = (HashMap) param;
				Object obj = map.get("success");
				if (obj instanceof LuaFunction) {
					NativeActivityServiceImpl.params = param;
				} else {
					intent.putExtra("param", (Serializable) param);
				}
			} else {
				intent.putExtra("param", (Serializable) param);
			}
		} else if (param != null) {
			intent.putExtra("param", param.toString());
		}
		// If starting fails, a second attempt uses an intent with no extras, and the parameter is
		// passed through the static field instead.
		try {
			CAPManager.startActivity(intent);
		} catch (Exception e) {
			Intent plainIntent = new Intent(ps.getGlobalSandbox().getContext(), cls);
			NativeActivityServiceImpl.params = param;
			CAPManager.startActivity(plainIntent);
			e.printStackTrace();
		}
	}

}
