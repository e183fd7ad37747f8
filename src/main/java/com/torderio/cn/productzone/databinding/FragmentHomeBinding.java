/*
 * Abstract home-screen binding that exposes the root RelativeLayout and a PullLoadMoreRecyclerView
 * list, and declares setHandler for a HomeRecommendPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.dashboard.adapter.HomeRecommendPresenter;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final PullLoadMoreRecyclerView listView;

    /**
     * Two roots arrive here: root goes to ViewDataBinding as the binding's root view, while root1
     * is the layout's RelativeLayout kept in the public root field.
     */
    protected FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount,
        RelativeLayout root1, View emptyView, PullLoadMoreRecyclerView listView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.root = root1;
        this.listView = listView;
    }

    public abstract void setHandler(@Nullable HomeRecommendPresenter homeRecommendPresenter);

}
