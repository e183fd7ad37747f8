/*
 * Process-wide singleton holding a stack of application models, each with its own stack of page
 * models. pushApp starts a new application from a page that already knows its application, and
 * pushPage adds a page to the application on top. The pop methods remove from the top and return
 * null when empty instead of throwing. pushPage needs at least one pushApp first.
 */
package com.hp.eos.android.context.model;

import com.hp.eos.android.conf.CAPManager;

import java.util.Stack;

/**
 * CAP管理器
 * 
 *
 */
public class ApplicationModelManager {

	private static final ApplicationModelManager instance	= new ApplicationModelManager();
	private String								TAG			= ApplicationModelManager.class.getSimpleName();

	private Stack<ApplicationModel>				appStack	= new Stack<ApplicationModel>();

	public static ApplicationModelManager getInstance() {
		return instance;
	}

	public int appCount() {
		return appStack.size();
	}

	/**
	 * Returns the live stack, so changes made by callers affect the manager directly.
	 */
	public Stack<ApplicationModel> appModels() {
		return appStack;
	}

	public void clear() {
		appStack.clear();
	}

	public ApplicationModel currentApp() {
		if (appStack.size() == 0) {
			return null;
		} else {
			return appStack.peek();
		}
	}

	public ApplicationModel popApp() {
		ApplicationModel currentModel = currentApp();
		if (currentModel != null) {
			appStack.pop();
		}
		return currentModel;
	}

	public PageModel popPage() {
		ApplicationModel currentModel = currentApp();
		if (currentModel == null) {
			return null;
		}

		Stack<PageModel> pageStack = currentModel.getPageModels();
		if (pageStack.size() == 0) {
			return null;
		}

		// Only the page is removed; the application stays on the stack even when its page stack
		// becomes empty.
		return pageStack.pop();
	}

	public void pushApp(PageModel pageModel) {
		if (pageModel == null) {
			throw new NullPointerException(CAPManager.getString("amm_page_model_error"));
		}

		ApplicationModel appModel = pageModel.getAppModel();
		if (appModel == null) {
			throw new NullPointerException(CAPManager.getString("amm_page_model_error"));
		}
		appStack.push(appModel);

		appModel.getPageModels().push(pageModel);
	}

	public void pushPage(PageModel pageModel) {
		if (appStack.size() == 0) {
			throw new RuntimeException(CAPManager.getString("amm_appsize_error"));
		}

		if (pageModel == null) {
			throw new NullPointerException(CAPManager.getString("amm_page_model_error"));
		}

		ApplicationModel currentModel = appStack.peek();

		Stack<PageModel> pageStack = currentModel.getPageModels();
		pageStack.push(pageModel);

		// Links the page back to the application on top, so getAppModel works for pages added this
		// way, as it does for pages given to pushApp.
		pageModel.setAppModel(currentModel);
	}
}
