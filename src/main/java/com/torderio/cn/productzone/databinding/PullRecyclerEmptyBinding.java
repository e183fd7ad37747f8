/*
 * Base binding for a layout holding a pull-to-refresh recycler view. The constructor only forwards
 * the root and field count to ViewDataBinding, so there are no view fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class PullRecyclerEmptyBinding extends ViewDataBinding {

    protected PullRecyclerEmptyBinding(Object bindingComponent, View root, int localFieldCount
            , PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

    }

}
