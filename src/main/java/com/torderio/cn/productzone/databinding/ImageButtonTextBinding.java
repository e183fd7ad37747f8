/*
 * Abstract binding for a layout with an image button and text views, exposing the button and two
 * text views as public final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public abstract class ImageButtonTextBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final ImageButton iconButton;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * Parameter names differ from field names: iconImageView becomes iconButton, textViewFirst
     * becomes firstText and textViewSecond becomes secondText.
     */
    protected ImageButtonTextBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton iconImageView, TextView textViewFirst, TextView textViewFirstRed, TextView textViewSecond, TextView textViewSecondRed, View divider
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.iconButton = iconImageView;
        this.firstText = textViewFirst;
        this.secondText = textViewSecond;
    }
}
