/*
 * Base binding for a layout with one ImageView. The constructor forwards the root and field count
 * to ViewDataBinding and keeps the image in a public final field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class SingleImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    protected SingleImageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView image) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.image = image;

    }

}
