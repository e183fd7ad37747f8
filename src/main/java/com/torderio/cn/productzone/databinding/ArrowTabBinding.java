/*
 * Holds the views of a tab screen: an arrow indicator, a tab strip, a title label, a pager and a
 * frame. Each is taken in by the constructor and kept in a public final field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.util.comp.arrowIndictor.ArrowIndictorImageView;

public abstract class ArrowTabBinding extends ViewDataBinding {
    @NonNull
    public final ArrowIndictorImageView arrowIndicator;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final FrameLayout maskView;

    protected ArrowTabBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout headerFrame, FrameLayout contentFrame, ArrowIndictorImageView arrowIndicator, LinearLayout footerLayout, TabLayout tabLayout, TextView titleText, ViewPager viewPager) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.arrowIndicator = arrowIndicator;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
        // maskView is the FrameLayout passed in the headerFrame position, so callers reach that
        // frame under the name maskView.
        this.maskView = headerFrame;
    }
}
