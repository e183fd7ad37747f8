/*
 * Abstract binding for a layout whose one exposed view is a PullLoadMoreRecyclerView, which the
 * constructor stores after setting up ViewDataBinding from the component, root and local field
 * count.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class PullRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * The _bindingComponent cast throws ClassCastException for any non-null object that is not a
     * DataBindingComponent.
     */
    protected PullRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
