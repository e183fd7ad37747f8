/*
 * Abstract base binding that exposes a toolbar's three image buttons, its layout, six tab labels
 * and a ViewPager as public final fields. Subclasses pass the views they find into the
 * constructor. The constructor copies them into the fields once, so callers can reach each view
 * directly without looking it up again.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ToolbarPagerBinding extends ViewDataBinding {

    /**
     * Each field is assigned exactly once in the constructor, from the matching argument.
     */
    @NonNull
    public final ImageButton firstButton;
    @NonNull
    public final ImageButton secondButton;
    @NonNull
    public final ImageButton thirdButton;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final TextView tabOne;
    @NonNull
    public final TextView tabTwo;
    @NonNull
    public final TextView tabThree;
    @NonNull
    public final TextView tabFour;
    @NonNull
    public final TextView tabFive;
    @NonNull
    public final TextView tabSix;
    @NonNull
    public final ViewPager pager;

    /**
     * Subclasses must pass views in this exact parameter order, since the types alone do not tell
     * same-typed arguments apart, for example the six tab labels.
     */
    protected ToolbarPagerBinding(Object bindingComponent, View root, int localFieldCount, ImageButton firstButton,
                                  ImageButton secondButton, ImageButton thirdButton, ImageView firstDot,
                                  ImageView secondDot, LinearLayout firstDotLayout, LinearLayout toolbarLayout,
                                  LinearLayout secondDotLayout, TextView tabOne, TextView secondDotText,
                                  TextView tabTwo, TextView tabThree, TextView tabFour, TextView tabFive,
                                  TextView tabSix, ViewPager pager) {
        // A null component passes the cast; any other non-DataBindingComponent object throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbarLayout = toolbarLayout;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
        this.tabSix = tabSix;
        this.pager = pager;
    }
}
