/*
 * Abstract binding for a frame that hosts a pull-to-refresh, load-more list. Callers attach a
 * TimeLinePresenter through setViewModel.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.friendsearch.TimeLinePresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class FrameRecyclerBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout frameLayout;

	@NonNull
	public final PullLoadMoreRecyclerView recyclerView;

	protected FrameRecyclerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout,
			LinearLayout zeroData, PullLoadMoreRecyclerView recyclerView) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.frameLayout = frameLayout;
		this.recyclerView = recyclerView;
	}

	/**
	 * A concrete subclass decides how the presenter drives the bound views. The parameter is
	 * annotated nullable, so passing null must be accepted.
	 */
	public abstract void setViewModel( @Nullable TimeLinePresenter viewModel);
}
