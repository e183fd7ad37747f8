/*
 * Abstract binding around a single PullLoadMoreRecyclerView that exposes no field for it; the
 * constructor forwards only the component, root and local field count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class RecyclerHolderBinding extends ViewDataBinding {
    protected RecyclerHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
