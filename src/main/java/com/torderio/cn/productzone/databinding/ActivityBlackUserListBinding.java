/*
 * Abstract binding that exposes one PullLoadMoreRecyclerView and declares the presenter setter the
 * subclass implements; setVariable in the subclass calls it for BR.data.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.viewmodel2.BlackListPresenter;

public abstract class ActivityBlackUserListBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    protected ActivityBlackUserListBinding(Object bindingComponent, View root, int localFieldCount
            , PullLoadMoreRecyclerView recyclerview) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        // The field name differs in case from the recyclerview parameter; the assignment keeps the
        // view passed in from slot 1 of the mapped bindings.
        this.recyclerView = recyclerview;

    }

    public abstract void setListData(@Nullable BlackListPresenter blackListPresenter);
}
