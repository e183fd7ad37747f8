/*
 * Abstract data-binding holder for a bar of three buttons, each in its own LinearLayout container,
 * plus a label and two Space views. All of them are kept as public final fields set by the
 * protected constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ThreeButtonBarBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final Button buttonFirst;

	@NonNull
	public final Button buttonSecond;

	@NonNull
	public final Button buttonThird;

	@NonNull
	public final LinearLayout containerFirst;

	@NonNull
	public final LinearLayout containerSecond;

	@NonNull
	public final LinearLayout containerThird;

	@NonNull
	public final Space spaceLeft;

	@NonNull
	public final TextView labelView;

	@NonNull
	public final Space spaceRight;

	/**
	 * The fistBtn, secondBtn and thirdBtn arguments fill buttonFirst, buttonSecond and buttonThird
	 * in that order. labelView takes the titleView argument, which sits between the two Space
	 * arguments.
	 */
	protected ThreeButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, Button fistBtn, Button secondBtn, Button thirdBtn, LinearLayout containerFirst, LinearLayout containerSecond
    		, LinearLayout containerThird, Space spaceLeft, TextView titleView, Space spaceRight, TextView subtitleView) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.buttonFirst = fistBtn;
		this.buttonSecond = secondBtn;
		this.buttonThird = thirdBtn;
		this.containerFirst = containerFirst;
		this.containerSecond = containerSecond;
		this.containerThird = containerThird;
		this.spaceLeft = spaceLeft;
		this.labelView = titleView;
		this.spaceRight = spaceRight;
	}

}
