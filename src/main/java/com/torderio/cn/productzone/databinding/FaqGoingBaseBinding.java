/*
 * Base data binding that holds nine view references for a layout with three icons, three linear
 * layouts, a custom recycler view and two text views. A generated subclass finds the views and
 * passes them up through the constructor, and callers read them from the public final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.FaqGoingRecyclerView;

public abstract class FaqGoingBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final FaqGoingRecyclerView goingRecyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView countView;

    /**
     * Arguments are positional, so a subclass must pass the views in exactly this order, which is
     * not the field order. actionBar and statusView are taken but not stored, so no field exposes
     * them.
     */
    protected FaqGoingBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView iconOne
            , ImageView iconTwo
            , ImageView iconThree
            , LinearLayout layoutOne
            , RelativeLayout actionBar
            , LinearLayout layoutTwo
            , FaqGoingRecyclerView goingRecyclerView
            , View statusView
            , TextView titleView
            , TextView countView
            , LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.layoutOne = layoutOne;
        this.footerLayout = footerLayout;
        this.layoutTwo = layoutTwo;
        this.goingRecyclerView = goingRecyclerView;
        this.titleView = titleView;
        this.countView = countView;
    }

}
