/*
 * Abstract binding for a header with left and right texts, a divider, a spacer and a ViewPager.
 * The constructor stores six of the views as final fields after ViewDataBinding is set up from the
 * component, root and local field count.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {
    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final Space spacer;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The header field takes the header argument, not leftLayout or rightLayout, which are also
     * RelativeLayouts; mixing them up compiles but binds the wrong layout.
     */
    protected ViewPagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView leftText, TextView rightText, RelativeLayout leftLayout, View divider, RelativeLayout rightLayout, RelativeLayout header, Space spacer, ViewPager viewPager) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
        this.divider = divider;
        this.header = header;
        this.spacer = spacer;
        this.viewPager = viewPager;
    }
}
