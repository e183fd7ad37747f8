/*
 * Abstract binding base that exposes an input, a relative container, a linear layout, a
 * pull-to-load recycler view and an empty-state text as public fields, each set once in the
 * constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

/**
 * A pull to refresh recycler view page.
 */
public abstract class PullRecyclerFormBinding extends ViewDataBinding {

    @NonNull public final EditText input;

    @NonNull public final RelativeLayout container;

    @NonNull public final LinearLayout layout;

    @NonNull public final PullLoadMoreRecyclerView recyclerView;

    @NonNull public final TextView emptyText;

    /**
     * Views are stored by parameter position, so a subclass must pass them in the order input,
     * errorView, container, layout, recyclerView, emptyText for each to land in the right field.
     */
    protected PullRecyclerFormBinding(Object bindingComponent, View root, int localFieldCount,
        EditText input, View errorView, RelativeLayout container, LinearLayout layout,
        PullLoadMoreRecyclerView recyclerView, TextView emptyText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.input = input;
        this.container = container;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
