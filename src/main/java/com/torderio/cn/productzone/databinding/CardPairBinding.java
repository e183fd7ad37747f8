/*
 * Base binding for two cards with an image and a text, which exposes all four views as public
 * final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

abstract public class CardPairBinding extends ViewDataBinding {


    /**
     * Assigns the final fields declared below. Java lets their declarations follow the
     * constructor, and each must be set here exactly once.
     */
    protected CardPairBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardLeft, CardView cardRight, ImageView image, TextView text) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.image = image;
        this.text = text;
    }

    @NonNull
    public final CardView cardLeft;
    @NonNull
    public final CardView cardRight;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;


}
