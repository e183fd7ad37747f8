/*
 * Abstract binding for a screen with an image and a progress bar, driven by a SplashViewModel
 * supplied through setViewModel.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torderio.cn.productzone.viewmodel.SplashViewModel;

public abstract class ProgressImageBinding extends ViewDataBinding {

	@NonNull
	public final ProgressBar progressBar;

	protected SplashViewModel item;

	protected ProgressImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ProgressBar progressBar) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.progressBar = progressBar;
	}

	/**
	 * The protected item field is not set by the constructor; subclasses use this setter to supply
	 * the view model, which may be null.
	 */
	public abstract void setViewModel( @Nullable SplashViewModel item);
}
