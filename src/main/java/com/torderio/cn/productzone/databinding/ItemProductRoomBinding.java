/*
 * Abstract base binding that hands the binding component, root and local field count to
 * ViewDataBinding and then keeps the one ImageView it is given.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Binding around a single ImageView, exposed as image.
 */
public abstract class ItemProductRoomBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    protected ItemProductRoomBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView image) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.image = image;
    }

}
