/*
 * Abstract binding that exposes a chat list screen's PullLoadMoreRecyclerView under two field
 * names and keeps a nullable ChatsFragmentViewModel. A subclass supplies the views and implements
 * setViewModel, and getViewModel returns the stored model.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.message.ui.viewmodels.ChatsFragmentViewModel;

public abstract class ChatsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;
    @NonNull
    public final PullLoadMoreRecyclerView refreshLayout;

    /**
     * Null until setViewModel is called; the subclass writes it.
     */
    @Nullable
    protected ChatsFragmentViewModel mViewModel;

    protected ChatsFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , PullLoadMoreRecyclerView recyclerView
            , PullLoadMoreRecyclerView refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations store the model, set a dirty bit and request a rebind.
     */
    public abstract void setViewModel(@Nullable ChatsFragmentViewModel viewModel);

    @Nullable
    public ChatsFragmentViewModel getViewModel() {
        return mViewModel;
    }

}
