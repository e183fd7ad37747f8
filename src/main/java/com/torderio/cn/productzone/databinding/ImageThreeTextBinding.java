/*
 * Abstract binding for a layout with one image and three text views. The constructor stores them
 * in public final fields in the order image, first text, second text, third text.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageThreeTextBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    protected ImageThreeTextBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , TextView firstText
        , TextView secondText
        , TextView thirdText
    ) {
        // The cast to DataBindingComponent lets a null component through; a component of any other
        // type throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
