/*
 * Abstract binding for a product row that exposes a left icon, a right icon and one text view as
 * final fields. The constructor forwards the binding component, root view and local field count to
 * ViewDataBinding and stores the three views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemBgcProductBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView textView;

    protected ItemBgcProductBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon,
            ImageView rightIcon, TextView textView) {
        // The binding component must be null or a DataBindingComponent, otherwise this cast
        // throws.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textView = textView;
    }

}
