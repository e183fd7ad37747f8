/*
 * Holds the five views of a change-password screen layout as final fields that callers reach
 * directly, and declares setViewModel so an implementing subclass can attach a
 * ChangePasswordPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torderio.cn.productzone.viewmodel2.ChangePasswordPresenter;

public abstract class FragmentMyInfoChangePwdBinding extends ViewDataBinding {

	@NonNull
	public final TextView titleText;

	@NonNull
	public final EditText firstEdit;

	@NonNull
	public final EditText secondEdit;

	@NonNull
	public final TextView leftText;

	@NonNull
	public final TextView rightText;

	/**
	 * Arguments map by position, not by name: etOldPassword becomes firstEdit, etPassword becomes
	 * secondEdit, actionText becomes leftText and cancelText becomes rightText, so a subclass must
	 * pass the views in this order.
	 */
	protected FragmentMyInfoChangePwdBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, EditText etOldPassword,
			EditText etPassword, TextView actionText, TextView cancelText) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.firstEdit = etOldPassword;
		this.secondEdit = etPassword;
		this.leftText = actionText;
		this.rightText = cancelText;
	}

	public abstract void setViewModel( @Nullable ChangePasswordPresenter viewModel);
}
