/*
 * Abstract binding base whose constructor only forwards the component, root and field count to
 * ViewDataBinding; it keeps no view fields and declares no variables.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

/**
 * A pull to refresh recycler view page.
 */
public abstract class PullRecyclerSimpleBinding extends ViewDataBinding {

    protected PullRecyclerSimpleBinding(Object bindingComponent, View root, int localFieldCount,
        PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
