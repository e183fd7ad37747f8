/*
 * Declares the view field and presenter slot for a layout built around one pull-to-refresh list. A
 * subclass supplies the list view through the constructor and implements setPresenter.
 * getPresenter reads back the protected field that the subclass writes.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.presenter.search.SearchMorePresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivitySearchMoreBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * This field stays null until a subclass stores a presenter in it.
     */
    @Nullable
    protected SearchMorePresenter mPresenter;

    protected ActivitySearchMoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , PullLoadMoreRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(@Nullable SearchMorePresenter presenter);

    @Nullable
    public SearchMorePresenter getPresenter() {
        return mPresenter;
    }

}
