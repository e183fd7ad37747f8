/*
 * Base binding for a layout whose only exposed view is an ImageView, which the subclass passes in
 * and the final image field stores.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

abstract public class ImageOnlyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    protected ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    }
