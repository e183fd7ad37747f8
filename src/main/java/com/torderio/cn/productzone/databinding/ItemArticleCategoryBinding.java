/*
 * Exposes the views of an article category item as final fields: three LinearLayouts, a divider
 * View, a horizontal HRecyclerView, and title and subtitle TextViews. There is no bound variable;
 * the class only gives typed access to views that the subclass supplies.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.HRecyclerView;

public abstract class ItemArticleCategoryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final HRecyclerView horizontalRecycler;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are matched by position, so an implementing class must pass all eleven values in
     * this exact order, with the two View arguments following thirdLayout.
     */
    protected ItemArticleCategoryBinding(Object bindComponent, View view, int intValue, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, View divider, View dividerView, HRecyclerView horizontalRecycler, TextView titleText, TextView subtitleText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.divider = divider;
        this.horizontalRecycler = horizontalRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
