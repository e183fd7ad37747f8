/*
 * Abstract binding for a layout with one PullLoadMoreRecyclerView, kept as recyclerList after the
 * component, root and observed-field count go to ViewDataBinding. Subclasses implement
 * setViewModel for a MyPostListPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.viewmodel2.MyPostListPresenter;

/**
 * Holds the single pull-to-refresh list of this layout.
 */
public abstract class ActivityMyPostBinding extends ViewDataBinding {

    // views
    @NonNull
    public final PullLoadMoreRecyclerView recyclerList;

    protected ActivityMyPostBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PullLoadMoreRecyclerView recyclerList
    ) {
        // The Object component is cast here. Null passes, and any other non-DataBindingComponent
        // throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
    }

    /**
     * A nullable MyPostListPresenter. Subclasses decide how it is bound.
     */
    public abstract void setViewModel(@Nullable MyPostListPresenter viewModel);
}
