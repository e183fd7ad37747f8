/*
 * Abstract holder of the view references for a searchable list screen. These cover a header, a
 * search row with an input field, clear button and cancel text, a PullLoadMoreRecyclerView list,
 * an empty-state layout, a spacer and a divider. A concrete subclass passes the views to the
 * protected constructor and implements setViewModel, which takes a MessageListPresenter as its
 * bindable input.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.dashboard.adapter.MessageListPresenter;

public abstract class SearchListBinding extends ViewDataBinding {

    // views

    @NonNull
    public final RelativeLayout layoutHeader;
    @NonNull
    public final RelativeLayout layoutEmpty;
    @NonNull
    public final LinearLayout layoutSearch;

    @NonNull
    public final PullLoadMoreRecyclerView recyclerList;
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView txtCancel;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final View viewSpacer;
    @NonNull
    public final View divider;

    /**
     * Parameter order is the contract with the subclass. Several parameters share a type (two
     * RelativeLayouts, two Views, three TextViews), so a swapped pair compiles but assigns the
     * wrong view to a field.
     */
    protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText searchInput
            , ImageView clearButton
            , LinearLayout layoutSearch
            , View divider
            , PullLoadMoreRecyclerView recyclerList
            , RelativeLayout layoutHeader
            , RelativeLayout layoutEmpty
            , View viewSpacer
            , TextView txtTitle
            , TextView txtCancel
            , TextView txtEmpty
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.layoutSearch = layoutSearch;
        this.divider = divider;
        this.txtCancel = txtCancel;
        this.recyclerList = recyclerList;
        this.layoutEmpty = layoutEmpty;
        this.layoutHeader = layoutHeader;
        this.viewSpacer = viewSpacer;
    }

    public abstract void setViewModel(@Nullable MessageListPresenter viewModel);
}
