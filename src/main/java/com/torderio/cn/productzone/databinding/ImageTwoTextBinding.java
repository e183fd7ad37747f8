/*
 * Exposes a row with an icon and two text views for data binding, all three kept in final fields;
 * it declares no bound variable, so callers reach its content only through these views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTwoTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected ImageTwoTextBinding(Object bindComponent, View view, int intValue, ImageView iconImage, TextView titleText, TextView subtitleText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
