/*
 * Exposes an icon image, a content layout and a pull-to-load-more list for data binding, with a
 * SearchResultViewModel supplied through the abstract setData; the empty-text view given to the
 * constructor is not stored.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.dashboard.adapter.SearchResultViewModel;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class PullListWithImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final PullLoadMoreRecyclerView listView;

    protected PullListWithImageBinding(Object bindComponent, View view, int intValue, ImageView iconImage, RelativeLayout contentLayout, PullLoadMoreRecyclerView listView, TextView emptyText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.listView = listView;
    }

    /**
     * Null is allowed, and unlike some sibling bindings this class has no protected field for the
     * model, so an implementation must keep its own reference.
     */
    public abstract void setData(@Nullable SearchResultViewModel searchResultViewModel);
}
