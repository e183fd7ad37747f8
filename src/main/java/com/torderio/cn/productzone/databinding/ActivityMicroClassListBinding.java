/*
 * Abstract data binding base that holds one non-null pull-to-refresh recycler view from its layout
 * and declares an abstract setter for a MicroClassPresenter that a subclass implements.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.microclass.detail.MicroClassPresenter;

public abstract class ActivityMicroClassListBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView listView;

    /**
     * bindingComponent arrives as Object and is cast to DataBindingComponent before the
     * ViewDataBinding constructor runs.
     */
    protected ActivityMicroClassListBinding(java.lang.Object bindingComponent, View root, int localFieldCount
            , PullLoadMoreRecyclerView listView
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

    public abstract void setRefreshData(@Nullable MicroClassPresenter refreshData);

}
