/*
 * Abstract binding for a comment-detail screen that keeps three views, an ImageView, a
 * LinearLayout and a PullLoadMoreRecyclerView, as public final fields. A subclass resolves them
 * from the inflated layout, and the protected constructor stores them after passing the binding
 * component to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class AcUbgcCommentDetailBinding extends ViewDataBinding {

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final LinearLayout listContainer;

	@NonNull
	public final PullLoadMoreRecyclerView recyclerView;

	protected AcUbgcCommentDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView,
			LinearLayout listContainer, PullLoadMoreRecyclerView recyclerView, TextView textView) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.imageView = imageView;
		this.listContainer = listContainer;
		this.recyclerView = recyclerView;
	}
}
