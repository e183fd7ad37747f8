/*
 * Base of the generated binding for the refresh list page; it exposes the one view reached by id,
 * the PullLoadMoreRecyclerView.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

/**
 * A pull to refresh recycler view page.
 */
public abstract class AcRecycleviewWithRefreshBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * bindingComponent arrives as an Object and is cast for the superclass; localFieldCount is the
     * number of observed fields.
     */
    protected AcRecycleviewWithRefreshBinding(Object bindingComponent, View root, int localFieldCount,
        PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
