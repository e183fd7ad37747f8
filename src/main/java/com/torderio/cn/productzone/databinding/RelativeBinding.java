/*
 * Base binding for a layout rooted in a RelativeLayout, which the public final layoutRoot field
 * holds. The constructor forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

abstract public class RelativeBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout layoutRoot;

    protected RelativeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout layoutRoot
        , TextView text
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
    }
}
