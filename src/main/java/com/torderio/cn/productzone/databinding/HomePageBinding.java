/*
 * Exposes a user home page for data binding: images, header texts, three stacked relative layouts,
 * a pull-to-load-more list, an empty-state layout and a grid recycler are kept in final fields. A
 * UserHomePresenter is handed over through the abstract setData. The constructor takes seventeen
 * views and stores fifteen of them; the left and right linear layouts are accepted but not kept.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.friendsearch.UserHomePresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class HomePageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout midLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final PullLoadMoreRecyclerView listView;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView gridRecycler;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    /**
     * Filled from the constructor's descText argument, so whichever view is passed in that
     * position is what callers reach under this name.
     */
    @NonNull
    public final TextView viewSuggestToggle;

    protected HomePageBinding(Object bindComponent, View view, int intValue, ImageView avatarImage, ImageView coverImage, ImageView iconImage, TextView nameText, TextView dateText, RelativeLayout topLayout, RelativeLayout midLayout, RelativeLayout bottomLayout, LinearLayout leftLayout, LinearLayout rightLayout, PullLoadMoreRecyclerView listView, RelativeLayout emptyLayout, View divider, RecyclerView gridRecycler, TextView descText, TextView leftText, TextView rightText) {
        // Comes first because Java requires the super call before any final field is assigned.
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.dateText = dateText;
        this.topLayout = topLayout;
        this.midLayout = midLayout;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.emptyLayout = emptyLayout;
        this.divider = divider;
        this.gridRecycler = gridRecycler;
        this.leftText = leftText;
        this.rightText = rightText;
        this.viewSuggestToggle = descText;
    }

    /**
     * Nullable, so an implementation may receive null and must handle it.
     */
    public abstract void setData(@Nullable UserHomePresenter userHomePresenter);
}
