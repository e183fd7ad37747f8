/*
 * Abstract binding for a layout with an icon, a title and three RelativeLayouts, storing each
 * passed view in a public final field.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ImageRelativeLayoutsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final RelativeLayout thirdLayout;
    @NonNull
    public final TextView titleText;
    /**
     * Views come in the order icon, first layout, second layout, third layout, then title.
     */
    protected ImageRelativeLayoutsBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView, RelativeLayout firstLayout
        , RelativeLayout secondLayout, RelativeLayout thirdLayout, TextView titleText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // container is given thirdLayout, so container and thirdLayout are the same view, and a
        // change through one shows through the other.
        this.container = thirdLayout;
        this.iconView = iconView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.titleText = titleText;
    }
}
