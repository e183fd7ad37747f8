/*
 * Abstract binding for an account-cancellation screen that exposes two titles, a divider, a header
 * layout, two spaces and a ViewPager as public final fields. The protected constructor sets each
 * field once from views a subclass has already resolved.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

public abstract class ActivityAccountCancellationBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final Space topSpace;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final ViewPager pager;

    /**
     * A subclass must pass arguments in this exact positional order. headerLayout follows two
     * other RelativeLayout parameters, so a swap among them compiles but binds the wrong view.
     */
    protected ActivityAccountCancellationBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                                  TextView subtitleText, RelativeLayout progressView, View divider,
                                  RelativeLayout errorView, RelativeLayout headerLayout, Space topSpace,
                                  Space bottomSpace, ViewPager pager) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.pager = pager;
    }
}
