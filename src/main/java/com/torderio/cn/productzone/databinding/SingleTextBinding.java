/*
 * Base binding for a layout with one TextView. Its constructor casts the binding component and
 * passes it, the root and the field count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

abstract public class SingleTextBinding extends ViewDataBinding {


    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    }
