/*
 * Abstract data binding base whose protected constructor takes text views, layouts and a recycler
 * view from its layout. It keeps the non-null pull-to-refresh recycler view as a public final
 * field and declares an abstract setter for a CoinPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.mine.CoinPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivityMyCoinv2Binding extends ViewDataBinding {

	@NonNull
	public final PullLoadMoreRecyclerView recyclerView;

	protected ActivityMyCoinv2Binding(Object bindingComponent, View root, int localFieldCount, TextView currentBalance,
			TextView earningsText, TextView toDoText, TextView balanceText, RelativeLayout layout, View divider,
			PullLoadMoreRecyclerView recyclerView, RelativeLayout footerLayout, TextView clearText,
			TextView expandText) {
		// The Object bindingComponent is cast to DataBindingComponent, so a non-null value of
		// another type throws ClassCastException.
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}

	public abstract void setItem( @Nullable CoinPresenter item);
}
