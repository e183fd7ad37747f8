/*
 * The constructor forwards the root and field count to ViewDataBinding and stores both item views
 * in final public fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base binding for one icon-and-label item. ActivitySingedBinding includes seven of these.
 */
public abstract class ImageTextItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * Icon precedes label here, matching the field order. Swapping the arguments would not
     * compile, since neither ImageView nor TextView is a subtype of the other.
     */
    protected ImageTextItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon, TextView label) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.icon = icon;
        this.label = label;

    }

}
