/*
 * Exposes the views of a timeline list screen as final fields: title and subtitle texts, two
 * images, a divider, a tab RelativeLayout, two Space views and a ViewPager. No variables or
 * setters are declared, so the binding only gives typed access to views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

public abstract class FragmentTimelineListBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout tabLayout;

    @NonNull
    public final Space leftSpace;

    @NonNull
    public final Space rightSpace;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments are assigned by position, and the implementing subclass decides which mapped view
     * fills each slot, so the parameter order must stay in step with it.
     */
    protected FragmentTimelineListBinding(Object bindingComponent, View root, int localFieldCount,
        TextView titleText, TextView subtitleText, ImageView logoImage,
        RelativeLayout headLayout, View divider, RelativeLayout toggleLayout, RelativeLayout tabLayout,
        Space leftSpace, Space rightSpace, ImageView arrowImage, ViewPager viewPager) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.logoImage = logoImage;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.arrowImage = arrowImage;
        this.viewPager = viewPager;
    }

}
