/*
 * Abstract data-binding holder for an expert detail panel, exposing its action button, four
 * containers, the panel root and three text views as public final fields. It also declares a
 * protected expertsDetail field of type ExpertsDetailResponse for a subclass to hold the bound
 * model. The constructor here never sets it, so it stays null until a subclass assigns it.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;

public abstract class ExpertDetailBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final Button actionButton;

	@NonNull
	public final LinearLayout containerA;

	@NonNull
	public final LinearLayout containerB;

	@NonNull
	public final LinearLayout containerC;

	@NonNull
	public final LinearLayout containerD;

	protected ExpertsDetailResponse expertsDetail;

	@NonNull
	public final TextView descView;

	@NonNull
	public final TextView nameView;

	@NonNull
	public final RelativeLayout panelRoot;

	@NonNull
	public final TextView titleView;

	/**
	 * The titleView field takes the argument of the same name, not roleTitle, which comes just
	 * before it.
	 */
	protected ExpertDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, Button actionBtn, LinearLayout container1, LinearLayout container2, LinearLayout container3
    		, LinearLayout container4, View divider, RelativeLayout panelRoot, TextView nameView
    		, TextView roleTitle, TextView titleView, TextView descView) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.actionButton = actionBtn;
		this.containerA = container1;
		this.containerB = container2;
		this.containerC = container3;
		this.containerD = container4;
		this.panelRoot = panelRoot;
		this.nameView = nameView;
		this.titleView = titleView;
		this.descView = descView;
	}

}
