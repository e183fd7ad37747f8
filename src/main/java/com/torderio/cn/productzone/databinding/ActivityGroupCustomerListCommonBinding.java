/*
 * Abstract data binding base that exposes a LinearLayout and a pull-to-refresh recycler view from
 * its layout and declares an abstract setter for a GroupUserListPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.customer.group.GroupUserListPresenter;

public abstract class ActivityGroupCustomerListCommonBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    protected ActivityGroupCustomerListCommonBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout cpView,
                                   PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // rootLayout and headerLayout both receive cpView, so they reference the same LinearLayout
        // object, and a change made through either field applies to that one view.
        this.rootLayout = cpView;
        this.headerLayout = cpView;
        this.recyclerView = recyclerView;
    }

    public abstract void setListData(@Nullable GroupUserListPresenter listData);
}
