/*
 * Base binding that stores the pull-to-refresh list a subclass finds in the layout and passes in,
 * and exposes it as a public final field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class FragmentHomeRecyclerViewBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView pullToRefresh;

    protected FragmentHomeRecyclerViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , PullLoadMoreRecyclerView pullToRefresh) {
        // The component parameter is already a DataBindingComponent here, so no cast runs before
        // the super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.pullToRefresh = pullToRefresh;
    }

}
