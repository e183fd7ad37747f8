/*
 * Abstract base exposing a pull-to-refresh RecyclerView from a list layout. It declares
 * setRefreshHandler, through which a subclass receives an ActivityListPresenter. The constructor
 * casts the component, hands it with the root and field count to ViewDataBinding, then stores the
 * list view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.activityarticle.ActivityListPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class SelectActivityListBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    protected SelectActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PullLoadMoreRecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setRefreshHandler(@Nullable ActivityListPresenter refreshHandler);

}
