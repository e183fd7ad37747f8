/*
 * Base binding that exposes the page's PullLoadMoreRecyclerView as pullToRefresh; the subclass
 * passes it from slot 1 of its mapped views.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class FraGroupKnowledgeBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView pullToRefresh;

    protected FraGroupKnowledgeBinding(Object bindingComponent, View root, int localFieldCount
        , PullLoadMoreRecyclerView pullToRefresh
    ) {
        // The component is cast from Object, so a non-null value that is not a
        // DataBindingComponent throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.pullToRefresh = pullToRefresh;
    }
}
