/*
 * Wraps an empty-state layout of an icon and a text, keeping no view fields of its own.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextEmptyBinding extends ViewDataBinding {
    protected ImageTextEmptyBinding(Object bindingComponent, View root, int localFieldCount, ImageView emptyIcon, TextView emptyText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
