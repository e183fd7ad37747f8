/*
 * Abstract binding for a pull-to-refresh list with a status view. It keeps the list as a final
 * field and leaves setItem, which takes a CustomerGroupPresenter, to subclasses.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.customer.group.CustomerGroupPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * The recycler comes first and the status view second.
     */
    protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     PullLoadMoreRecyclerView recyclerView, View statusView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The presenter may be null, so implementations must handle that case.
     */
    public abstract void setItem(@Nullable CustomerGroupPresenter item);
}
