/*
 * Holds the six typed views of an item row as public final fields, for a subclass to fill from its
 * mapped views. It declares no data variable.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base class exposing an icon, a layout and four text views.
 */
public abstract class ItemFaqMain1Binding extends ViewDataBinding {

    @NonNull
    public final TextView describetionText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvTime;

    /**
     * The icon and layout come before the texts. Callers must match this order.
     */
    protected ItemFaqMain1Binding(java.lang.Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , LinearLayout itemLayout
            , TextView describetionText
            , TextView titleTextView
            , TextView tvPhone
            , TextView tvTime
    ) {
        // The component is cast from Object. A null passes, while any other type throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // The assignment order differs from the parameter order, but each field takes the
        // parameter of the same name, so this order has no effect.
        this.describetionText = describetionText;
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.titleTextView = titleTextView;
        this.tvPhone = tvPhone;
        this.tvTime = tvTime;
    }

}
