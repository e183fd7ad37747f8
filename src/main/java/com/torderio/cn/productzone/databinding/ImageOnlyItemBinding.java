/*
 * Abstract base for a binding over an image-only layout; it passes the component, root and
 * observed-field count up to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageOnlyItemBinding extends android.databinding.ViewDataBinding {
    protected ImageOnlyItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView image
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
