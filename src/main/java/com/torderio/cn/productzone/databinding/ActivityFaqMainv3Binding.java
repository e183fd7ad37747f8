/*
 * Base binding that keeps one PullLoadMoreRecyclerView in a public final field once
 * ViewDataBinding has been built with the component, the root and the observed-field count.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

/**
 * Exposes only the pull-to-refresh list. Subclasses pass it from their own view slots.
 */
public abstract class ActivityFaqMainv3Binding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    protected ActivityFaqMainv3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , PullLoadMoreRecyclerView recyclerView
    ) {
        // The component parameter is typed Object, so passing any non-null object of another type
        // throws ClassCastException at this cast.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
