/*
 * Abstract binding base that hands subclasses four card views through public final fields: a cover
 * image, an avatar image, a name text and a content text. Each field is assigned exactly once in
 * the constructor, after the component, root and field count go to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CardBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView contentView;

    protected CardBinding(Object bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.CardView cardView, ImageView coverImage, ImageView avatarImage
        , TextView nameView, TextView contentView) {
        // The cast runs before any field is set, so a bindingComponent of the wrong type throws
        // ClassCastException before the binding holds any views.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.contentView = contentView;
    }
}
