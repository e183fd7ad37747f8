/*
 * Holds the tab screen's background image, coordinator, tabs, divider and NoScrollViewPager as
 * public final fields, which a subclass fills through the constructor. Of the eight views passed
 * in, only five are kept.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.NoScrollViewPager;

/**
 * App-bar screen with tabs over a NoScrollViewPager. The app bar, toolbar and title text are
 * constructor arguments without fields, so reach them through getRoot() if needed.
 */
public abstract class AcArticleCategoryDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as a plain View, so any view type in that slot is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * _bindingComponent arrives as Object and is cast to DataBindingComponent. A null passes the
     * cast, but a non-null object of another type throws ClassCastException.
     */
    protected AcArticleCategoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView backgroundImage, CoordinatorLayout coordinator, TabLayout tabLayout, Toolbar toolbar, View divider, TextView titleText, NoScrollViewPager viewPager) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }
}
