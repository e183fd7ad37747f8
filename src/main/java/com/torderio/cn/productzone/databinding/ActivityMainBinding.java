/*
 * Declares the main screen's binding. The constructor takes six views in layout order and keeps
 * three of them, and subclasses supply setData.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.dashboard.adapter.MessageNotifyHandler;
import com.torderio.cn.productzone.ui.widget.MainViewPager;
import com.torderio.cn.productzone.ui.widget.MartianTabWidget;

/**
 * Binding for the main tab screen, exposing the tab icon, the title and the view pager.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView tabTitle;
    @NonNull
    public final MainViewPager pager;

    /**
     * The arguments are matched by position, so subclasses must pass divider, tabs and bellImage
     * in their places even though only the last three views are stored.
     */
    protected ActivityMainBinding(Object bindComponent, View view, int intValue, View divider, MartianTabWidget tabs, ImageView bellImage, ImageView iconImage, TextView tabTitle, MainViewPager pager) {
        // The untyped component is cast to DataBindingComponent, so a non-null object of any other
        // type throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.iconImage = iconImage;
        this.tabTitle = tabTitle;
        this.pager = pager;
    }

    /**
     * The handler may be null.
     */
    public abstract void setData(@Nullable MessageNotifyHandler messageNotifyHandler);
}
