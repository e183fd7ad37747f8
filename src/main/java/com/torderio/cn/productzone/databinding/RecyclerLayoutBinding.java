/*
 * Abstract binding that exposes a close view and a pull-to-load-more recycler as public final
 * fields, assigned once in the constructor from the views a subclass maps; the base receives only
 * the component, root and observed-field count.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View imgClose;
    @NonNull
    public final PullLoadMoreRecyclerView pullToRefresh;

    protected RecyclerLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , View imgClose
            , PullLoadMoreRecyclerView pullToRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.pullToRefresh = pullToRefresh;
    }

}
