/*
 * Exposes a single pull-to-load-more recycler list for data binding, stored once by the
 * constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

/**
 * Same shape as FragmentArticleFirstBinding: one pull-to-refresh recycler view.
 */
public abstract class PullRefreshListBinding7 extends ViewDataBinding {
    @NonNull
    public final PullLoadMoreRecyclerView listView;

    protected PullRefreshListBinding7(Object bindComponent, View view, int intValue, PullLoadMoreRecyclerView listView) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        // Final and assigned only here, so a binding always refers to the list it was built with.
        this.listView = listView;
    }
}
