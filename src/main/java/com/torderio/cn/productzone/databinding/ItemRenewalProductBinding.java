/*
 * Abstract base binding for a product item that holds a cover image, an info layout and two texts
 * as final public fields. They are set once in the constructor, after the binding component, root
 * and local field count go to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemRenewalProductBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Stores all four views unchanged. The caller decides which inflated view fills each slot, and
     * each field is assigned exactly once.
     */
    protected ItemRenewalProductBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView coverImage
        , LinearLayout infoLayout
        , TextView titleText
        , TextView subtitleText
    ) {
        // The parent constructor must run first; it casts the untyped binding component, so an
        // argument that is not a DataBindingComponent throws ClassCastException here.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
