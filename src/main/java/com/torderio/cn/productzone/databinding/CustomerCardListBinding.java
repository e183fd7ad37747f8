/*
 * Adds no fields to RecyclerRefreshBinding. The protected constructor forwards the component,
 * root, observed-field count, PullLoadMoreRecyclerView and status view unchanged.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class CustomerCardListBinding extends RecyclerRefreshBinding {


    protected CustomerCardListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , PullLoadMoreRecyclerView recyclerView
            , View statusView) {
        super(_bindingComponent, _root, _localFieldCount, recyclerView, statusView);
    }

}
