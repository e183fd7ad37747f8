/*
 * Turns app and page navigation requests, each carried by an AppContext, into Action objects and
 * runs them on a PageController through CAPManager.runOnUiThread. Each method picks the controller
 * the same way: the page controller of the context's PageSandbox when there is one, else the
 * controller given to the constructor. pushApp, switchApp and switchPage all call controller.push.
 * switchApp and switchPage mark the action as finishing, switchApp also copies the switch-all
 * flag, and switchPage sets no application id. The pop methods each call their own controller
 * method.
 */
package com.hp.eos.android.service;

import android.util.Log;

import com.hp.eos.android.activity.PageController;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.context.model.Action;
import com.hp.eos.android.data.AppContext;
import com.hp.eos.android.sandbox.PageSandbox;

public class AppSwitchServiceImpl implements AppSwitchService {
	private String TAG = AppSwitchServiceImpl.class.getName();
	/**
	 * Fallback controller, used when the context's sandbox is not a PageSandbox or has no page
	 * controller of its own.
	 */
	private PageController pageContainer;
	public AppSwitchServiceImpl(PageController container) {
		this.pageContainer = container;
	}

	@Override
	public void popAndPushApp(final AppContext context) {
		final Action action = new Action();
		action.setPageId(context.getPageId());
		action.setApplicationId(context.getAppId());
		action.setAppContext(context);
		// Checked after the action is built but before anything is queued: without popToAppId the
		// request is logged and dropped, and nothing runs on the UI thread.
		if (!context.containsKey("popToAppId")) {
			Log.e(TAG, "need popToAppId");
			return;
		}
		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The controller is chosen inside the runnable, so it reflects the sandbox as it
				// is when the UI thread runs the task, not at call time.
				PageController controller = pageContainer;
				if (context.getSandbox() instanceof PageSandbox && ((PageSandbox) context.getSandbox()).getPageController() != null)
					controller = ((PageSandbox) context.getSandbox()).getPageController();
				controller.popAndPushApp(action);
			}
		});

	}

	@Override
	public void popApp(final AppContext context) {
		final Action action = new Action();
		action.setApplicationId(context.getAppId());
		action.setPageId(context.getPageId());
		action.setAppContext(context);
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PageController controller = pageContainer;
				if (context.getSandbox() instanceof PageSandbox && ((PageSandbox) context.getSandbox()).getPageController() != null)
					controller = ((PageSandbox) context.getSandbox()).getPageController();
				controller.popApp(action);
			}
		});

	}

	@Override
	public void popPage(final AppContext context) {
		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PageController controller = pageContainer;
				if (context.getSandbox() instanceof PageSandbox && ((PageSandbox) context.getSandbox()).getPageController() != null)
					controller = ((PageSandbox) context.getSandbox()).getPageController();
				// Three cases in order: toTop pops with that flag; else a page id pops to that
				// page through an Action; else a plain single pop. Example: toTop false and a null
				// page id take the last branch.
				if (context.isToTop()) {
					controller.pop(context.isToTop());
				} else if (context.getPageId() != null) {
					Action action = new Action();
					action.setApplicationId(context.getAppId());
					action.setPageId(context.getPageId());
					action.setAppContext(context);
					controller.popPage(action);
				} else {
					controller.pop();
				}
			}
		});

	}

	@Override
	public void pushApp(final AppContext context) {
		Action action = new Action();
		action.setApplicationId(context.getAppId());
		action.setPageId(context.getPageId());
		action.setAppContext(context);
		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PageController controller = pageContainer;
				if (context.getSandbox() instanceof PageSandbox && ((PageSandbox) context.getSandbox()).getPageController() != null)
					controller = ((PageSandbox) context.getSandbox()).getPageController();
				controller.push(action);
			}
		});
	}

	@Override
	public void switchApp(final AppContext context) {
		final Action action = new Action();
		action.setApplicationId(context.getAppId());
		// finish set to true is what tells a switch apart from pushApp, since both end in
		// controller.push with the same application and page ids.
		action.setFinish(true);
		action.setAppContext(context);
		action.setPageId(context.getPageId());
		action.setSwitchAll(context.isSwitchAll());
		
		CAPManager.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				PageController controller = pageContainer;
				if (context.getSandbox() instanceof PageSandbox && ((PageSandbox) context.getSandbox()).getPageController() != null)
					controller = ((PageSandbox) context.getSandbox()).getPageController();
				controller.push(action);
			}
		});
	}

	@Override
	public void switchPage(final AppContext context) {
		// No application id is set, so the action names only a page to switch to.
		final Action action = new Action();
		action.setPageId(context.getPageId());
		action.setFinish(true);
		action.setAppContext(context);
		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PageController controller = pageContainer;
				if (context.getSandbox() instanceof PageSandbox && ((PageSandbox) context.getSandbox()).getPageController() != null)
					controller = ((PageSandbox) context.getSandbox()).getPageController();
				controller.push(action);
			}
		});
	}
}
