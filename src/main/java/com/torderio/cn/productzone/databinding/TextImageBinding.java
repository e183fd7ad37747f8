/*
 * Abstract data binding for a row with a title, an icon and left and right containers: it declares
 * no bound variables, only the four views passed to the constructor, kept as final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TextImageBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    protected TextImageBinding(Object bindingComponent, View root, int localFieldCount,
        TextView titleText, ImageView iconImage, LinearLayout leftLayout,
        LinearLayout rightLayout) {
        // The component is cast before the views are stored, so a component of the wrong type
        // throws before any field is set.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

}
