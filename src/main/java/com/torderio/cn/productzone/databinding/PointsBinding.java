/*
 * Abstract data-binding holder for a menu layout made of a title text, four icons and five panels
 * inside a root LinearLayout. Subclasses bind a MessageMenuPresenter through setViewModel and may
 * keep it in the protected viewModel field. The protected constructor passes the base arguments to
 * ViewDataBinding and stores each view under a generic field name.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.dashboard.adapter.MessageMenuPresenter;

public abstract class PointsBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final ImageView iconA;

	@NonNull
	public final ImageView iconB;

	@NonNull
	public final ImageView iconC;

	@NonNull
	public final ImageView iconD;

	@NonNull
	public final RelativeLayout panelA;

	@NonNull
	public final LinearLayout panelB;

	@NonNull
	public final LinearLayout panelC;

	@NonNull
	public final LinearLayout panelD;

	@NonNull
	public final LinearLayout panelE;

	@NonNull
	public final LinearLayout rootContainer;

	protected MessageMenuPresenter viewModel;

	@NonNull
	public final TextView titleView;

	/**
	 * Field names differ from argument names: titleView gets addressTextView and rootContainer
	 * gets contacts. iconA to iconD take the contact-right, address, member-notice and settings
	 * icons. panelA to panelE take the three title layouts, then memberNotice and setting.
	 */
	protected PointsBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, TextView addressTextView, LinearLayout contacts, ImageView contactRightIcon
    		, ImageView addressIcon, ImageView memberNoticeIcon, ImageView settingsIcon, RelativeLayout titleLayoutA
    		, LinearLayout titleLayoutB, LinearLayout titleLayoutC, LinearLayout memberNotice, LinearLayout setting
    		, TextView myInterest) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.titleView = addressTextView;
		this.rootContainer = contacts;
		this.iconA = contactRightIcon;
		this.iconB = addressIcon;
		this.iconC = memberNoticeIcon;
		this.iconD = settingsIcon;
		this.panelA = titleLayoutA;
		this.panelB = titleLayoutB;
		this.panelC = titleLayoutC;
		this.panelD = memberNotice;
		this.panelE = setting;
	}

	public abstract void setViewModel(@Nullable MessageMenuPresenter viewModel);

}
