/*
 * Keeps one ImageView from a dialog layout as a final field that a subclass supplies at
 * construction.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base class exposing a single image view. It declares no variables.
 */
public abstract class BgcShareDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imgNewFriend;

    protected BgcShareDialogLayoutBinding(java.lang.Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView imgNewFriend
    ) {
        // The Object argument is cast to DataBindingComponent here, so passing a non-null value of
        // any other type throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.imgNewFriend = imgNewFriend;
    }

}
