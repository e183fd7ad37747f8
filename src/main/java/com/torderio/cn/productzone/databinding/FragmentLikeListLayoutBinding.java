/*
 * Declares the abstract binding for a layout with one pull-to-refresh list, held in recyclerView.
 * setListData is left for subclasses to implement.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.article.ArticleFavorUserPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

/**
 * A pull to refresh recycler view page.
 */
public abstract class FragmentLikeListLayoutBinding extends ViewDataBinding {

    @NonNull public final PullLoadMoreRecyclerView recyclerView;

    protected FragmentLikeListLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // The super call casts the component to DataBindingComponent. Any other non-null type
        // throws ClassCastException before this line runs.
        this.recyclerView = recyclerView;
    }

    /**
     * Subclasses bind the favor-user presenter; null is allowed.
     */
    public abstract void setListData(@Nullable ArticleFavorUserPresenter listData);
}
