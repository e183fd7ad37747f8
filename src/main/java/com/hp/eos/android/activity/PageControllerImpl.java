/*
 * Keeps a two-level model, a stack of applications each holding a stack of page models, in step
 * with the page fragments shown in one container view. Each navigation method locks the fragment
 * manager and opens one transaction with an enter/exit animation. It then changes the model stacks
 * through the shared ApplicationModelManager, removes the fragments of pages it popped, shows the
 * page now on top through addFragment, and commits allowing state loss. A fragment is found by the
 * tag given by its page model's toString(), and oldFragment_tag records the visible one so the
 * next addFragment can detach it. Back-key decisions and activity-result forwarding also pass
 * through here.
 */
package com.hp.eos.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.hp.eos.android.context.model.Action;
import com.hp.eos.android.context.model.ApplicationModel;
import com.hp.eos.android.context.model.ApplicationModelManager;
import com.hp.eos.android.context.model.PageModel;
import com.hp.eos.android.fragment.NormalFragment;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.utils.WidgetFactory;
import com.hp.eos.android.widget.WebViewWidget;

import java.util.Stack;

import org.apache.commons.lang.StringUtils;

/**
 * 抽取出的page的各种transaction事务操作类。 PageContainer中不直接与fragment进行交互.
 */
public class PageControllerImpl implements PageController {

	public static final String TAG = "PageController";
	/**
	 * Singleton captured once; getModelManager returns this same instance, so every method reads
	 * and changes the same app and page stacks.
	 */
	private ApplicationModelManager modelManager = ApplicationModelManager.getInstance();
	private PageActivityIntentCallback pageActivityIntentCallback;
	public FragmentManager fragmentManger;
	public GlobalSandbox globalSandbox;
	/**
	 * Animation resource ids indexed by action type and paired by index with anims_out; the
	 * constructor fills both with three entries, the resources named eos_fragment_in_alpha,
	 * eos_in_from_right and eos_in_from_left (and their out counterparts).
	 */
	int[] anims_in = new int[0];
	int[] anims_out = new int[0];
	/**
	 * Tag of the page fragment last attached or added as the visible one; it is null at start and
	 * after removeFragment removes that fragment, and then addFragment has nothing to detach.
	 */
	public String oldFragment_tag;
	public Handler handler = new Handler();
	/**
	 * Id of the container view that new page fragments are added into.
	 */
	public int layoutId;
	public SizeManager pageContainerSize;

	/**
	 * The animation pairs are resolved here through globalSandbox's context, so the sandbox must
	 * already have a context when the controller is built.
	 */
	public PageControllerImpl(FragmentManager fragmentManger, GlobalSandbox globalSandbox,
			int res_int_page_container_layout_id, SizeManager pageContainerSize) {
		this.fragmentManger = fragmentManger;
		this.globalSandbox = globalSandbox;
		anims_in = new int[] { getAnimId("eos_fragment_in_alpha"), getAnimId("eos_in_from_right"), getAnimId("eos_in_from_left") };
		anims_out = new int[] { getAnimId("eos_fragment_out_alpha"), getAnimId("eos_out_from_right"), getAnimId("eos_out_from_left") };
		layoutId = res_int_page_container_layout_id;
		this.pageContainerSize = pageContainerSize;
	}

	/**
	 * A type outside 0..2, such as -1 or 3, sets no custom animations; type 1 uses anims_in[1] and
	 * anims_out[1].
	 */
	private void setAnimations(FragmentTransaction ft, int type) {
		if (type >= 0 && type < anims_in.length) {
			ft.setCustomAnimations(anims_in[type], anims_out[type]);
		}
	}

	@Override
	public void reLoadRect() {
		// Only the fragment recorded as visible is refreshed; with no such fragment this does
		// nothing.
		NormalFragment nf = (NormalFragment) fragmentManger.findFragmentByTag(oldFragment_tag);
		if (nf != null) {
			nf.getPagePanel().reLoadRect();
		}
	}

	@Override
	public int getLayoutID() {
		return layoutId;
	}

	@Override
	public SizeManager getPageContainerSize() {
		return pageContainerSize;
	}

	/**
	 * Looks the name up among anim resources of the context's package; Resources.getIdentifier
	 * returns 0 when no such resource exists.
	 */
	public int getAnimId(String name) {
		Context context = globalSandbox.getContext();
		return context.getResources().getIdentifier(name, "anim", context.getPackageName());
	}

	/**
	 * 添加fragment
	 * 
	 * @param fragment_tag
	 * @param ft
	 */
	public void addFragment(String fragment_tag, FragmentTransaction ft) {
		// 添加fragment
		NormalFragment fragment = (NormalFragment) fragmentManger.findFragmentByTag(fragment_tag);
		// Switching to a different tag first detaches the visible fragment, after setBackend, so
		// only one page fragment stays attached; a fragment already detached is left alone.
		if (oldFragment_tag != null && !fragment_tag.equals(oldFragment_tag)) {
			NormalFragment nf = (NormalFragment) fragmentManger.findFragmentByTag(oldFragment_tag);
			if (nf != null && !nf.isDetached()) {
				nf.setBackend();
				ft.detach(nf);
			}
		}
		// An existing detached fragment is reattached and recorded as visible; one still attached
		// is left as it is and oldFragment_tag keeps its value.
		if (fragment != null) {
			if (fragment.isDetached()) {
				oldFragment_tag = fragment.getTag();
				ft.attach(fragment);
			}
		} else {
			// No fragment under this tag yet: a new one gets the sandbox and is added to the
			// container under the page's tag, so later lookups by that tag find it.
			fragment = new NormalFragment();
			oldFragment_tag = fragment_tag;
			fragment.initLayout(null, globalSandbox);
			ft.add(layoutId, fragment, fragment_tag);
		}
	}

	/**
	 * 删除fragment
	 * 
	 * @param fragment_tag
	 * @param ft
	 */
	public void removeFragment(String fragment_tag, FragmentTransaction ft) {
		// 删除fragment
		NormalFragment fragment = (NormalFragment) fragmentManger.findFragmentByTag(fragment_tag);
		// Clearing the recorded tag keeps a later addFragment in the same transaction from trying
		// to detach a fragment this one removes.
		if (fragment != null) {
			if (oldFragment_tag != null && oldFragment_tag.equals(fragment.getTag())) {
				oldFragment_tag = null;
			}
			// setBackend runs only for a fragment still attached; the paths here that detach a
			// fragment call setBackend before detaching it.
			if (!fragment.isDetached()) {
				fragment.setBackend();
			}
			ft.remove(fragment);
		}
	}

	/**
	 * 隐藏fragment
	 * 
	 * @param fragmentId
	 * @param ft
	 */
	public void hideFragment(String fragmentId, FragmentTransaction ft) {
		// 隐藏fragment
		Fragment fragment = fragmentManger.findFragmentByTag(fragmentId);
		// Detaches without removing, so the instance can be attached again later; oldFragment_tag
		// is not changed here.
		if (fragment != null && !fragment.isDetached()) {
			((NormalFragment) fragment).setBackend();
			ft.detach(fragment);
		}
	}

	@Override
	public void push(Action action) {
		// Every navigation method locks this same manager, so model changes and transactions from
		// different threads do not interleave.
		synchronized (fragmentManger) {
			ApplicationModelManager mm = getModelManager();
			FragmentTransaction ft = fragmentManger.beginTransaction();
			setAnimations(ft, action.getType());
			ApplicationModel currentApp = mm.currentApp();
			PageModel pageModel = new PageModel(action.getPageId());
			pageModel.setAppContext(action.getAppContext());
			boolean hasSameApp = false;
			// The page stays in the current app when the action names that app, or, by the next
			// check, names no app at all; with current app A, action app "" or A gives true and B
			// gives false.
			if (currentApp != null && StringUtils.isNotEmpty(currentApp.getId()) && StringUtils.isNotEmpty(action.getApplicationId())
					&& currentApp.getId().equals(action.getApplicationId())) {
				hasSameApp = true;
			}
			if (StringUtils.isEmpty(action.getApplicationId())) {
				hasSameApp = true;
			}
			// In the same-app case the sandbox checked is the current app's; targetAppId is null
			// only when there is no current app, and then the check is skipped.
			String targetAppId = hasSameApp ? (currentApp != null ? currentApp.getId() : null) : action.getApplicationId();
			// With no sandbox for the app id, this returns before any stack change, so the model
			// stacks and the fragments stay as they were.
			if (targetAppId != null && globalSandbox.getAppSandbox(targetAppId) == null) {
				Log.e(TAG, "there is no app named " + targetAppId);
				return;
			}
			Stack<PageModel> removePageModels = new Stack<PageModel>();
			final ApplicationModel current_application_model = currentApp;
			// 判断是否是同一个app
			if (hasSameApp) {
				// 判断是否finish是同一个app的前一个pagemodel
				if (action.isFinish() && current_application_model != null) {
					// With finish, the current page is popped and queued for fragment removal
					// before the new page goes on top; that page stack must not be empty, as
					// Stack.pop would throw.
					removePageModels.add(current_application_model.getPageModels().pop());
				}
				if (current_application_model != null) {
					pageModel.setAppModel(current_application_model);
				}
				mm.pushPage(pageModel);

			} else {
				// count is read before popping, so switchAll pops every app present at the start;
				// their pages are queued for removal only when finish is set.
				int count = mm.appModels().size();
				if (action.isSwitchAll()) {
					for (int i = 0; i < count; i++) {
						ApplicationModel am = mm.popApp();
						if (action.isFinish() && am != null) {
							removePageModels.addAll(am.getPageModels());
						}
					}
				} else {
					// Without switchAll, finish drops just the current app; without finish it
					// stays below the new one, e.g. app A with pages [p1, p2] plus action app B
					// gives apps [A, B], and addFragment then detaches p2's fragment.
					if (action.isFinish()) {
						ApplicationModel am = mm.popApp();
						if (am != null) {
							removePageModels.addAll(am.getPageModels());
						}
					}
				}

				// The new page starts a fresh application model named by the action's app id,
				// pushed above whatever apps remain.
				pageModel.setAppModel(new ApplicationModel(action.getApplicationId()));
				mm.pushApp(pageModel);
			}
			WidgetFactory.fillPageModel(pageModel, globalSandbox);
			// Leaving another app with finish removes the fragments of every page of each popped
			// app. Finishing inside the same app removes only the page popped above.
			if (!hasSameApp && action.isFinish() && current_application_model != null) {
				for (PageModel removePageModel : removePageModels) {
					removeFragment(removePageModel.toString(), ft);
				}
			} else {
				if (hasSameApp && action.isFinish()) {
					for (PageModel removePageMode : removePageModels) {
						removeFragment(removePageMode.toString(), ft);
					}
				}
			}
			// addFragment detaches the previously visible fragment unless removeFragment above
			// cleared its tag.
			addFragment(pageModel.toString(), ft);
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void popPage(Action action) {
		synchronized (fragmentManger) {
			ApplicationModel appModel = getModelManager().currentApp();
			if (appModel == null) {
				return;
			}
			FragmentTransaction ft = fragmentManger.beginTransaction();
			setAnimations(ft, action.getType());
			final Stack<PageModel> pageModelStack = appModel.getPageModels();
			String targetPageId = action.getPageId();
			boolean hasPage = false;
			// Stack iteration runs bottom to top; this only confirms the id exists, and if ids
			// repeat the loop below stops at the topmost page with that id.
			for (PageModel pm : pageModelStack) {
				if (pm.getId().equals(targetPageId)) {
					hasPage = true;
					break;
				}
			}
			// Returning here leaves the opened transaction uncommitted, so neither the model nor
			// the fragments change.
			if (!hasPage) {
				// 还没有这个页面就返回
				Log.e(TAG, "There is no this page. ");
				return;
			}
			Stack<PageModel> removePageModelStack = new Stack<PageModel>();
			PageModel currentObj = pageModelStack.peek();
			// Pops every page above the target, e.g. stack [a, b, c] with target a pops c then b,
			// whose fragments are removed, and a is shown again; a target already on top pops
			// nothing.
			while (!currentObj.getId().equals(targetPageId)) {
				// 把pop出来的PageModel放到removePageModelStack中
				removePageModelStack.add(pageModelStack.pop());
				currentObj = pageModelStack.peek();
			}
			// 最后要展示的page
			PageModel remainPageModel = pageModelStack.peek();
			for (PageModel removePageModel : removePageModelStack) {
				if (removePageModel != remainPageModel) {
					removeFragment(removePageModel.toString(), ft);
				}
			}
			// Reattaches the target's fragment if it is detached, or adds a new one if no fragment
			// has its tag.
			addFragment(remainPageModel.toString(), ft);
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * @return 0: 对话框正在显示, 1: 未处理（可尝试退出）, 2: 已处理
	 */
	@Override
	public int onKeyBack() {
		ApplicationModelManager mm = getModelManager();
		if (globalSandbox.dialogService != null && globalSandbox.dialogService.isShowing()) {
			return 0;
		}
		// A custom video view takes precedence over page navigation.
		if (WebViewWidget.xCustomView != null && WebViewWidget.videoWebChromeclient != null) {
			WebViewWidget.videoWebChromeclient.onHideCustomView();
			// 点击BACK回到CAP - video非全屏模式
			return 2;
		}

		if (mm == null || mm.appModels().size() == 0) {
			return 1;
		}
		ApplicationModel am = mm.currentApp();
		if (am == null || am.getPageModels().size() == 0) {
			Log.e(TAG, "getModelManager().currentApp() is null");
			return 1;
		}
		String fragment_tag = am.getPageModels().peek().toString();
		NormalFragment fragment = (NormalFragment) fragmentManger.findFragmentByTag(fragment_tag);
		// The visible page's panel may consume the press before any model check; then nothing is
		// popped.
		if (fragment != null && fragment.getPagePanel().interceptNavBack()) {
			return 2;
		}
		// One app holding at most one page leaves nothing to go back to, so 1 lets the caller
		// treat the press as an exit attempt.
		if (mm.appModels().size() <= 1 && mm.appModels().peek().getPageModels().size() <= 1) {
			return 1;
		}
		// The page is popped only when the fragment exists and its panel's onNavBack returns
		// false; either way 2 reports the press as handled.
		if (fragment != null && !fragment.getPagePanel().onNavBack()) {
			pop();
		}
		return 2;
	}

	@Override
	public void popAll() {
		synchronized (fragmentManger) {
			FragmentTransaction ft = fragmentManger.beginTransaction();
			// Uses the fade pair at index 0 regardless of any action type, as do pop and
			// pop(true).
			ft.setCustomAnimations(anims_in[0], anims_out[0]);
			ApplicationModelManager mm = getModelManager();
			// Empties each app's pages, removing every page fragment, then drops the app, until no
			// app is left; nothing is added, so the container ends with no page fragment.
			while (mm.appCount() > 0) {
				ApplicationModel appModel = mm.currentApp();
				while (appModel != null && appModel.getPageModels().size() != 0) {
					PageModel removePageModel = appModel.getPageModels().pop();
					removeFragment(removePageModel.toString(), ft);
				}
				mm.popApp();
			}
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void pop() {
		synchronized (fragmentManger) {
			FragmentTransaction ft = fragmentManger.beginTransaction();
			ft.setCustomAnimations(anims_in[0], anims_out[0]);
			ApplicationModelManager mm = getModelManager();
			// One app with one page: the page and the app leave the model, and this transaction
			// neither removes nor adds a fragment.
			if (mm.appCount() == 1) {
				ApplicationModel appModel = mm.currentApp();
				if (appModel != null && appModel.getPageModels().size() == 1) {
					appModel.getPageModels().pop();
					mm.popApp();
				} else if (appModel != null && appModel.getPageModels().size() > 1) {
					PageModel removePageModel = appModel.getPageModels().pop();
					PageModel nextpm = appModel.getPageModels().peek();
					removeFragment(removePageModel.toString(), ft);
					addFragment(nextpm.toString(), ft);
				}
			} else if (mm.appCount() > 1) {
				ApplicationModel appModel = mm.currentApp();
				// 存在大于一个app的情况
				if (appModel != null && appModel.getPageModels().size() > 1) {
					// 如果一个app的pageModel stack的数量大于1的话
					PageModel removePageModel = appModel.getPageModels().pop();
					removeFragment(removePageModel.toString(), ft);
					if (appModel.getPageModels().size() > 0) {
						PageModel ppm = appModel.getPageModels().peek();
						// 如果下一个页面是tabbar的话就不add到fragment里
						if (!ppm.isTab()) {
							addFragment(ppm.toString(), ft);
						}
					}
				} else if (appModel != null) {
					// app的pageModel stack只剩最后一个页面
					PageModel removePageModel = appModel.getPageModels().pop();
					mm.popApp();
					ApplicationModel nextAppModel = mm.currentApp();
					removeFragment(removePageModel.toString(), ft);
					// If the app now current has no pages, nothing is shown.
					if (nextAppModel.getPageModels().size() > 0) {
						PageModel ppm = nextAppModel.getPageModels().peek();
						// 如果下一个页面是tabbar的话就不add到fragment里
						if (!ppm.isTab()) {
							addFragment(ppm.toString(), ft);
						}
					}
				}
			}
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void pop(boolean toBottom) {
		if (toBottom) {
			synchronized (fragmentManger) {
				ApplicationModelManager mm = getModelManager();
				if (mm.currentApp() == null) {
					return;
				}
				FragmentTransaction ft = fragmentManger.beginTransaction();
				ft.setCustomAnimations(anims_in[0], anims_out[0]);
				final Stack<PageModel> pageModelStack = mm.currentApp().getPageModels();
				Stack<PageModel> removePageModelStack = new Stack<PageModel>();
				// Pops until one page remains, e.g. [a, b, c] removes the fragments of c and b and
				// shows a; the stack must hold a page, as peek on an empty Stack throws
				// EmptyStackException.
				while (pageModelStack.size() > 1) {
					PageModel removePageModel = pageModelStack.pop();
					removePageModelStack.add(removePageModel);
				}
				PageModel bottomPageModel = pageModelStack.peek();
				for (PageModel removePageModel : removePageModelStack) {
					if (removePageModel != bottomPageModel) {
						removeFragment(removePageModel.toString(), ft);
					}
				}
				addFragment(bottomPageModel.toString(), ft);
				ft.commitAllowingStateLoss();
			}
		} else {
			// false falls back to popping a single page.
			pop();
		}
	}

	@Override
	public void popApp(Action action) {
		synchronized (fragmentManger) {
			ApplicationModelManager mm = getModelManager();
			if (mm.currentApp() == null) {
				return;
			}
			FragmentTransaction ft = fragmentManger.beginTransaction();
			setAnimations(ft, action.getType());
			String appModelId = action.getApplicationId();
			boolean hasAppmodel = false;
			// With an app id, apps above that app are popped; with none, only the current app is.
			if (!StringUtils.isEmpty(appModelId)) {

				for (ApplicationModel am : mm.appModels()) {
					if (am.getId().equals(appModelId)) {
						hasAppmodel = true;
						break;
					}
				}
				if (!hasAppmodel) {
					// 还没有这个app模块
					Log.e(TAG, "There is no " + appModelId + " app. ");
					return;
				}
				ApplicationModel appModel = mm.currentApp();
				// Stops at the named app or when one app is left, removing every page fragment of
				// each app popped; apps [A, B, C] with id A pops C then B.
				while (appModel != null && !appModel.getId().equals(appModelId) && mm.appCount() > 1) {
					ApplicationModel removeAppModel = mm.currentApp();

					while (removeAppModel != null && removeAppModel.getPageModels().size() != 0) {
						PageModel removePageModel = removeAppModel.getPageModels().pop();
						removeFragment(removePageModel.toString(), ft);
					}
					mm.popApp();
					appModel = mm.currentApp();
				}
			} else {
				if (mm.appCount() >= 1) {
					ApplicationModel appModel = mm.currentApp();
					while (appModel.getPageModels().size() != 0) {
						PageModel removePageModel = appModel.getPageModels().pop();
						removeFragment(removePageModel.toString(), ft);
					}
					mm.popApp();
				}
			}
			// Shows the top page of the app now current; that app must hold a page, as peek on an
			// empty Stack throws.
			if (mm.currentApp() != null) {
				PageModel pagemodel = mm.currentApp().getPageModels().peek();
				addFragment(pagemodel.toString(), ft);
			}
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, PageActivityIntentCallback pageActivityIntentCallback) {
		// Only one callback is held, so a new call replaces the previous one; the sandbox context
		// must be an Activity for the cast.
		this.pageActivityIntentCallback = pageActivityIntentCallback;
		Log.d(TAG, "regist a callback:" + pageActivityIntentCallback);
		((Activity) globalSandbox.getContext()).startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the last registered callback whatever its request code, and the
		// callback stays registered afterwards.
		if (null != pageActivityIntentCallback) {
			pageActivityIntentCallback.onResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void popAndPushApp(Action action) {
		synchronized (fragmentManger) {
			ApplicationModelManager mm = getModelManager();
			// The app to return to is read from the action's app context under popToAppId; the app
			// to push comes from the action's application id.
			String targetApp = action.getAppContext().get("popToAppId").toString();
			String pushAppId = action.getApplicationId();
			boolean hasAppModel = false;
			for (ApplicationModel appModel : mm.appModels()) {
				if (appModel != null && appModel.getId().equals(targetApp)) {
					hasAppModel = true;
				}
			}
			if (!hasAppModel) {
				Log.e(TAG, "There is no " + targetApp + " app. ");
				return;
			}
			FragmentTransaction ft = fragmentManger.beginTransaction();
			setAnimations(ft, action.getType());
			ApplicationModel appModel = mm.currentApp();
			if (appModel == null) {
				return;
			}
			// Same rule as popApp: apps above the target go with all their page fragments, and the
			// loop always leaves at least one app.
			while (!appModel.getId().equals(targetApp) && mm.appCount() > 1) {
				ApplicationModel removeAppModel = mm.currentApp();
				while (removeAppModel != null && removeAppModel.getPageModels().size() != 0) {
					PageModel removePageModel = removeAppModel.getPageModels().pop();
					removeFragment(removePageModel.toString(), ft);
				}
				mm.popApp();
				appModel = mm.currentApp();
			}
			PageModel pageModel = new PageModel(action.getPageId());
			pageModel.setAppContext(action.getAppContext());
			// Matching ids add the page to the target app; otherwise it starts a new app above it,
			// e.g. target A and push B give [A, B] with the page in B.
			if (targetApp.equals(pushAppId)) {// 当前层面跳转
				mm.pushPage(pageModel);
			} else {
				pageModel.setAppModel(new ApplicationModel(action.getApplicationId()));
				mm.pushApp(pageModel);
			}
			WidgetFactory.fillPageModel(pageModel, globalSandbox);
			addFragment(pageModel.toString(), ft);
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public ApplicationModelManager getModelManager() {
		return modelManager;
	}
}
