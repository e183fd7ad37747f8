/*
 * Abstract binding base that exposes a pull-to-load recycler view and declares setListItem,
 * through which a subclass receives a nullable LocationPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.article.LocationPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

/**
 * A pull to refresh recycler view page.
 */
public abstract class PullRecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * Calls the ViewDataBinding constructor first, as Java requires, then keeps the recycler view
     * for callers.
     */
    protected PullRecyclerListBinding(Object bindingComponent, View root, int localFieldCount,
        PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setListItem(@Nullable LocationPresenter listItem);
}
