/*
 * Abstract binding for a status LinearLayout and a pull-to-refresh list. The constructor stores
 * both views once ViewDataBinding is set up, and subclasses implement setItem to take a
 * GroupCustomerListPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.customer.group.GroupCustomerListPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class StatusRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * Argument order is statusLayout first, then recyclerView.
     */
    protected StatusRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout statusLayout, PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.statusLayout = statusLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * The presenter is nullable, so an implementation must accept null.
     */
    public abstract void setItem(@Nullable GroupCustomerListPresenter item);
}
