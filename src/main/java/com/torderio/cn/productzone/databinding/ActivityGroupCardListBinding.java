/*
 * Abstract data binding base that keeps one non-null pull-to-refresh recycler view reference from
 * its layout and declares an abstract setter for a GroupCheckCardPresenter. A subclass supplies
 * the view through the protected constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.customer.group.GroupCheckCardPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivityGroupCardListBinding extends ViewDataBinding {

	@NonNull
	public final PullLoadMoreRecyclerView recyclerView;

	protected ActivityGroupCardListBinding(Object bindingComponent, View root, int localFieldCount, PullLoadMoreRecyclerView recyclerView) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}

	public abstract void setCategory( @Nullable GroupCheckCardPresenter category);
}
