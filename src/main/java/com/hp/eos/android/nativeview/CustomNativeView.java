/*
 * Abstract RelativeLayout base for native views that keeps the widget passed at construction, so
 * code holding the view can reach that widget through getWidget.
 */
package com.hp.eos.android.nativeview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.hp.eos.android.model.UIModel;
import com.hp.eos.android.widget.AbstractUIWidget;

public abstract class CustomNativeView extends RelativeLayout {

	private AbstractUIWidget<? extends UIModel> widget;
	
	public CustomNativeView(Context context, AbstractUIWidget<? extends UIModel> widget) {
		super(context);
		this.widget = widget;
	}
	
	/**
	 * return native view related EOSWidget
	 */
	public AbstractUIWidget<? extends UIModel> getWidget() {
		return this.widget;
	}

}
