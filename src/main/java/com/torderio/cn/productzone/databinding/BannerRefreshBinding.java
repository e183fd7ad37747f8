/*
 * Abstract binding for a banner page with pull-to-refresh. It exposes its outer LinearLayout and
 * the binding of an included layout, and links that included binding to this one so the two rebind
 * together.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.ui.widget.hometab.slidingTab.SlidingTabLayout;
import com.teltator.banner.ConvenientBanner;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;

public abstract class BannerRefreshBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final UnusedViewsBinding contentBinding;

    /**
     * The linearLayout argument becomes the container field, and content becomes contentBinding.
     */
    protected BannerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, ConvenientBanner banner, PtrClassicFrameLayout refreshLayout, LinearLayout linearLayout, View headerView, SlidingTabLayout tabLayout, FrameLayout frameLayout, ViewPager viewPager, UnusedViewsBinding content, View footerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = linearLayout;
        this.contentBinding = content;
        // Registers contentBinding as a child, so executing this binding's pending bindings also
        // runs the included layout's; it must follow the assignment because it reads the field.
        setContainedBinding(this.contentBinding);
    }
}
