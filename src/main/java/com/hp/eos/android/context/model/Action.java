/*
 * Serializable description of a navigation task: which page and application to open, whether to
 * finish or switch the current application, an attached AppContext, and an animation type. getType
 * prefers an animationType entry from the AppContext over the stored value.
 */
package com.hp.eos.android.context.model;

import com.hp.eos.android.data.AppContext;

import java.io.Serializable;

/**
 * CE执行任务
 * 
 *
 */
public class Action implements Serializable {

	private static final long	serialVersionUID	= 7517439601139297759L;
	private String				pageId;							// 将要打开的界面ID
	private String				applicationId;					// CAP的ID
	private boolean				finish;							// 是否结束当前CAP
	private boolean				switchAll;						// 是否切换CAP
	private AppContext			appContext;
	private int					animType;						// 切换动画类型

	public AppContext getAppContext() {
		return appContext;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getPageId() {
		return pageId;
	}

	public int getType() {

		if (appContext != null && appContext.containsKey("animationType")) {
			// The entry is parsed as a float and truncated, so "2.7" yields 2. The parsed value
			// also overwrites animType, so a later setType value is replaced on the next getType
			// call while the entry exists. A non-numeric entry throws NumberFormatException.
			animType = (int) Float.parseFloat(appContext.get("animationType").toString());
		}
		return animType;
	}

	public boolean isFinish() {
		return finish;
	}

	public boolean isSwitchAll() {
		return switchAll;
	}

	public void setAppContext(AppContext appContext) {
		this.appContext = appContext;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setSwitchAll(boolean switchAll) {
		this.switchAll = switchAll;
	}

	public void setType(int type) {
		this.animType = type;
	}

}
