/*
 * Gives typed, non-null access to the views of a card row: a cover image, an icon, the CardView
 * itself and a title. The constructor passes the binding component, root and observed-field count
 * to ViewDataBinding, then stores the views a subclass hands in.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView titleView;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage,
            ImageView iconView, CardView cardView, TextView titleView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleView = titleView;
    }

}
