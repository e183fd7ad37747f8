/*
 * Declares the views that a phone-already-registered login screen exposes, a PageTopView and two
 * TextViews, plus an abstract setViewModel that takes a LoginViewModel.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.util.PageTopView;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public abstract class FragmentPhoneExistToLoginBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final PageTopView pageTop;

	@NonNull
	public final TextView subtitleView;

	@NonNull
	public final TextView titleView;

	/**
	 * Subclasses pass pageTop, subtitleView and titleView in this order, and the root view and
	 * local field count go straight to ViewDataBinding.
	 */
	protected FragmentPhoneExistToLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, PageTopView pageTop, TextView subtitleView, TextView titleView) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.pageTop = pageTop;
		this.subtitleView = subtitleView;
		this.titleView = titleView;
	}

	public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}
