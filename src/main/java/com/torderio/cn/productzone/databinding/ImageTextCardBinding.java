/*
 * Base binding for a card of one image and one caption. The constructor passes the root and field
 * count to ViewDataBinding and keeps the ImageView in icon and the TextView in label.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;


    protected ImageTextCardBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon, TextView label) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.icon = icon;
        this.label = label;

    }

}
