/*
 * Abstract binding that exposes one PullLoadMoreRecyclerView as a final field, set by the
 * constructor after ViewDataBinding is built from the component, root and local field count.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class RecyclerOnlyBinding extends ViewDataBinding {
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * The field is marked NonNull, but no check is made, so a null argument leaves it null.
     */
    protected RecyclerOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
