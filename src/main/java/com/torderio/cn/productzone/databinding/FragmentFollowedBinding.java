/*
 * Abstract binding that exposes one PullLoadMoreRecyclerView as recyclerView, set once by the
 * subclass constructor from its mapped views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class FragmentFollowedBinding extends ViewDataBinding {

	@NonNull
	public final PullLoadMoreRecyclerView recyclerView;

	protected FragmentFollowedBinding(Object bindingComponent, View root, int localFieldCount, PullLoadMoreRecyclerView recyclerView) {
		// The cast means the first argument must be a DataBindingComponent or null; any other
		// object throws ClassCastException.
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}
}
