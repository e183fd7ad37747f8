/*
 * Declares a coin-list binding on top of PullRecyclerEmptyBinding that holds the pull-to-load list
 * and a nullable MyCoinPresenter. Subclasses implement setPresenter, and getPresenter returns
 * whatever they store in mPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.presenter.user.MyCoinPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivityMyCoinBinding extends PullRecyclerEmptyBinding {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    @Nullable
    protected MyCoinPresenter mPresenter;

    protected ActivityMyCoinBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , PullLoadMoreRecyclerView recyclerView) {
        // The same recycler reference also goes to PullRecyclerEmptyBinding, so both classes point
        // at one view.
        super(_bindingComponent, _root, _localFieldCount, recyclerView);
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(@Nullable MyCoinPresenter presenter);

    @Nullable
    public MyCoinPresenter getPresenter() {
        return mPresenter;
    }

}
