/*
 * Holds shared page state and forwards each lifecycle hook to the page sandbox's script lifecycle
 * when a sandbox exists, swallowing LuaErrorException so a failing script does not abort the
 * transition. setContext should come before onCreated, otherwise the script's onCreated receives
 * null. After onDestroy the sandbox is gone and every hook does nothing.
 */
package com.hp.eos.android.page;

import android.app.Activity;
import android.graphics.Bitmap;

import com.hp.eos.android.context.model.PageModel;
import com.hp.eos.android.data.AppContext;
import com.hp.eos.android.event.LuaErrorException;
import com.hp.eos.android.sandbox.PageSandbox;

public abstract class AbstractPagePanel implements PagePanel {

	/**
	 * Uses the runtime subclass's simple name, so logs from Page are tagged "Page".
	 */
	protected final String TAG = this.getClass().getSimpleName();

	protected AppContext context;

	protected Activity activity;

	protected PageModel pageModel;

	protected Bitmap iconNormal;

	protected Bitmap iconHighlight;

	protected boolean main;

	protected String title;

	/**
	 * created and front are only read here; subclasses such as Page set them.
	 */
	protected boolean created = false;

	protected boolean front = false;

	protected PageSandbox pageSandbox;

	public AbstractPagePanel() {
		// nothing
	}

	public AbstractPagePanel(PageModel pageModel, PageSandbox pageSandbox) {
		this();
		this.pageModel = pageModel;
		this.pageSandbox = pageSandbox;
	}

	public Activity getActivity() {
		return this.activity;
	}

	public PageModel getModel() {
		return pageModel;
	}

	public PageSandbox getPageSandbox() {
		return this.pageSandbox;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the script's answer, or false when there is no sandbox or the script raised an
	 * error.
	 */
	public boolean interceptNavBack() {
		if (pageSandbox != null) {
			try {
				return pageSandbox.lifecycle.interceptNavBack();
			} catch (LuaErrorException e) {
			}
		}
		return false;
	}

	public boolean isCreated() {
		return this.created;
	}

	public boolean isMain() {
		return main;
	}

	/**
	 * Going to the back is reported to scripts as onIdle, the same call onIdle makes.
	 */
	public void onBackend() {
		if (pageSandbox != null) {
			try {
				pageSandbox.lifecycle.onIdle();
			} catch (LuaErrorException e) {
			}
		}
	}

	public void onCreated() {
		if (pageSandbox != null) {
			pageSandbox.loadScripts();
			try {
				pageSandbox.lifecycle.onCreated(context);
			} catch (LuaErrorException e) {
			}
		}
	}

	public void onDestroy() {
		pageModel = null;
		if (iconNormal != null && !iconNormal.isRecycled()) {
			iconNormal.recycle();
			iconNormal = null;
		}
		if (iconHighlight != null && !iconHighlight.isRecycled()) {
			iconHighlight.recycle();
			iconHighlight = null;
		}
		// The script's onDestroy runs before the sandbox is destroyed, and the field is cleared so
		// later hooks skip it.
		if (pageSandbox != null) {
			try {
				pageSandbox.lifecycle.onDestroy();
			} catch (LuaErrorException e) {

			}
			pageSandbox.destroy();
			pageSandbox = null;
		}
	}

	public void onFront() {
		if (pageSandbox != null) {
			try {
				pageSandbox.lifecycle.onFronted();
			} catch (LuaErrorException e) {
			}
		}
	}

	public void onIdle() {
		if (pageSandbox != null) {
			try {
				pageSandbox.lifecycle.onIdle();
			} catch (LuaErrorException e) {
			}
		}
	}

	/**
	 * true means only that the script handler ran without a Lua error.
	 */
	public boolean onNavBack() {
		if (pageSandbox != null) {
			try {
				pageSandbox.lifecycle.onNavBack();
				return true;
			} catch (LuaErrorException e) {
				return false;
			}
		}
		return false;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setContext(AppContext context) {
		this.context = context;
	}

	public void setMain(boolean main) {
		this.main = main;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
