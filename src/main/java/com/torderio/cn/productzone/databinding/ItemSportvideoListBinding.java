/*
 * Declares the two views that ItemSportvideoListBindingImpl takes from mapped slots 1 and 2 and
 * passes in here.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Layout pairing one ImageView with one TextView. It has no variables.
 */
abstract public class ItemSportvideoListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;

    protected ItemSportvideoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView text
        ) {
        // The Object component is cast before anything else, so a wrong type fails before either
        // field is stored.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }

    }
