/*
 * Abstract holder of view references for a titled screen with a tab row, a content area, an action
 * text and a ViewPager. A subclass supplies the views, and no variables are declared.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PagerTabsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout layoutTabs;
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView txtAction;

    /**
     * Views are matched by position. The cast in the super call requires _bindingComponent to be
     * null or a DataBindingComponent.
     */
    protected PagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView txtTitle
            , ViewPager viewPager
            , LinearLayout layoutTabs
            , LinearLayout layoutContent
            , TextView txtAction
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.txtTitle = txtTitle;
        this.viewPager = viewPager;
        this.layoutTabs = layoutTabs;
        this.layoutContent = layoutContent;

        this.txtAction = txtAction;
    }
}
