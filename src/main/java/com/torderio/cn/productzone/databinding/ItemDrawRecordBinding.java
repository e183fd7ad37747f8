/*
 * Abstract draw record binding that exposes three text views as title, subtitle and content. The
 * constructor forwards the component, root and field count to ViewDataBinding and stores the
 * views.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ItemDrawRecordBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final TextView contentView;

	@NonNull
	public final TextView subtitleView;

	@NonNull
	public final TextView titleView;

	protected ItemDrawRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, TextView textA, TextView textB, TextView textC) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		// Positional mapping: textA becomes titleView, textB subtitleView and textC contentView.
		// Callers must pass the views in that order.
		this.titleView = textA;
		this.subtitleView = textB;
		this.contentView = textC;
	}

}
