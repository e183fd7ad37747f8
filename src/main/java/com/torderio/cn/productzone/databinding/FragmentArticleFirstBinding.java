/*
 * Base binding that stores the list view a generated subclass finds in the layout and passes in.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

/**
 * Binding whose layout holds a single pull-to-refresh, load-more recycler view.
 */
public abstract class FragmentArticleFirstBinding extends ViewDataBinding {
    @NonNull
    public final PullLoadMoreRecyclerView listView;

    protected FragmentArticleFirstBinding(Object bindComponent, View view, int intValue, PullLoadMoreRecyclerView listView) {
        // A null component passes this cast, and an object of another type throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.listView = listView;
    }
}
