/*
 * Hosts a nested page stack inside this widget's view. When the view is created, initWidget gives
 * it a random id not yet in the shared ids list and builds a SubPageControllerImpl over the
 * activity's support FragmentManager with that id and this widget. When the model names an app,
 * initWidget also pushes that app's first page after the first layout pass. Each navigation method
 * turns a map into an AppContext and Action, then posts the controller call to the UI thread
 * through CAPManager. Rect changes are forwarded to the controller, and destruction pops
 * everything.
 */
package com.hp.eos.android.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.hp.eos.android.activity.PageController;
import com.hp.eos.android.activity.SizeManager;
import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.context.model.Action;
import com.hp.eos.android.data.AppContext;
import com.hp.eos.android.model.FrameModel;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.view.EOSLayout;
import com.hp.eos.android.widget.cframe.SubPageControllerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FrameWidget extends ViewWidget<FrameModel> implements
		FrameWidgetDelegate, SizeManager {

	public FrameWidget(FrameModel model, PageSandbox sandbox) {
		super(model, sandbox);
	}

	private FragmentManager fragmentManger;
	/**
	 * Created in initWidget; onDestroy and the navigation methods use it, so they require
	 * onCreateView to have run.
	 */
	private PageController pageController;
	
	/**
	 * Static, so the ids are shared by every FrameWidget in the process; initWidget adds each id
	 * it assigns.
	 */
	public static List<Integer> ids = new ArrayList<>();

	/**
	 * Draws a random value from 0 to 99999 and recurses until it finds one not in ids; it does not
	 * add the id itself.
	 */
	public int getCId() {
		int id = (int) (Math.random() * 100000);
		if (ids.contains(id)) {
			return getCId();
		} else {
			return id;
		}
	}

	public PageController getPageController() {
		return pageController;
	}

	/**
	 * 获取frame整机的宽高
	 */
	ESize rootSize;

	@Override
	public ESize getSize() {
		// 如果rect不为空就使用整机类型size
		ERect r = rect;
		// With a frame, one ESize object is reused and refreshed from rect on each call; without
		// one, the app window size is returned.
		if (r != null) {
			if (rootSize == null) {
				rootSize = new ESize(r.height, r.width);
			}
			rootSize.height = rect.height;
			rootSize.width = rect.width;
			return rootSize;
		}
		return pageSandbox.getGlobalSandbox().deviceService.getAppWindowSize();
	}

	public void initWidget() {
		// set id 给子类
		int id = getCId();
		ids.add(id);
		view.setId(id);
		fragmentManger = ((FragmentActivity) this.pageSandbox
				.getGlobalSandbox().getContext()).getSupportFragmentManager();

		pageController = new SubPageControllerImpl(fragmentManger,
				this.pageSandbox.getGlobalSandbox(), id, this);
		// 开始push
		if (!StringUtils.isEmpty(model.appId)) {
			// The first page is pushed from a one-shot global layout listener that removes itself,
			// so the push happens once, after the view has been laid out.
			view.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							Action action = new Action();
							action.setApplicationId(model.appId);
							action.setPageId(model.pageId);
							pageController.push(action);
							view.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					});
		}
	}

	@Override
	protected void onCreateView(Context context) {
		super.onCreateView(context);
		initWidget();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		pageController.popAll();
	}

	@Override
	public void popAndPushApp(Map<String, Object> map) {
		final AppContext context = new AppContext(map);
		final Action action = new Action();
		action.setPageId(context.getPageId());
		action.setApplicationId(context.getAppId());
		action.setAppContext(context);
		// Without a popToAppId key the request is logged and dropped, and nothing is posted.
		if (!context.containsKey("popToAppId")) {
			Log.e(TAG, "need popToAppId");
			return;
		}
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageController.popAndPushApp(action);
			}
		});
	}

	@Override
	public void popApp(Map<String, Object> map) {
		final AppContext context = new AppContext(map);
		final Action action = new Action();
		action.setApplicationId(context.getAppId());
		action.setPageId(context.getPageId());
		action.setAppContext(context);
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageController.popApp(action);
			}
		});
	}

	@Override
	public void popPage(Map<String, Object> map) {
		final AppContext context = new AppContext(map);
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With toTop set, pop is called with that flag. Otherwise a pageId pops to that
				// page, and with neither, plain pop is called.
				if (context.isToTop()) {
					pageController.pop(context.isToTop());
				} else {
					if (context.getPageId() != null) {
						final Action action = new Action();
						action.setApplicationId(context.getAppId());
						action.setPageId(context.getPageId());
						action.setAppContext(context);
						pageController.popPage(action);
					} else {
						pageController.pop();
					}
				}
			}
		});
	}

	@Override
	public void pushApp(Map<String, Object> map) {
		final AppContext context = new AppContext(map);
		final Action action = new Action();
		action.setApplicationId(context.getAppId());
		action.setPageId(context.getPageId());
		action.setAppContext(context);
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageController.push(action);
			}
		});
	}

	ERect oldRect;

	@Override
	public void reloadRect() {
		super.reloadRect();
		// The controller is told only when currentRect differs by equals from the last rect it was
		// given. oldRect is recorded only once a controller exists, so calls made earlier never
		// suppress the first forward.
		if (oldRect != null) {
			if(oldRect.equals(this.currentRect)) {
				return;
			}
		}
		if (pageController != null) {
			pageController.reLoadRect();
			oldRect = this.currentRect;
		}
	}

	@Override
	public void switchApp(Map<String, Object> map) {
		final AppContext context = new AppContext(map);
		final Action action = new Action();
		action.setApplicationId(context.getAppId());
		// Marked finish and carrying switchAll from the context, then sent through push like a
		// normal app push.
		action.setFinish(true);
		action.setAppContext(context);
		action.setPageId(context.getPageId());
		action.setSwitchAll(context.isSwitchAll());
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pageController.push(action);
			}
		});
	}

	@Override
	public void switchPage(Map<String, Object> map) {
		final AppContext context = new AppContext(map);
		final Action action = new Action();
		// Sets only the page id, not an app id, and marks finish before the push.
		action.setPageId(context.getPageId());
		action.setFinish(true);
		action.setAppContext(context);
		CAPManager.runOnUiThread(new Runnable() {						
			@Override
			public void run() {
				pageController.push(action);
			}
		});
	}

	/**
	 * Same as the other constructor, but also hands an existing EOSLayout to ViewWidget.
	 */
	public FrameWidget(FrameModel model, EOSLayout layout, PageSandbox sandbox) {
		super(model, layout, sandbox);
	}

}
