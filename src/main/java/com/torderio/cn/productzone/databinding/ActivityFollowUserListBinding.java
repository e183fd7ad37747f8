/*
 * Abstract binding that exposes a PullLoadMoreRecyclerView and declares the presenter setter,
 * which the subclass calls from setVariable for BR.data.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.viewmodel2.FollowListPresenter;

abstract public class ActivityFollowUserListBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    protected ActivityFollowUserListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PullLoadMoreRecyclerView recyclerView
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // The list comes from slot 1 of the subclass's mapped bindings, and the field is final, so
        // it stays the same view for the binding's whole life.
        this.recyclerView = recyclerView;
    }

    public abstract void setSectionHandler(@Nullable FollowListPresenter handler);
}
