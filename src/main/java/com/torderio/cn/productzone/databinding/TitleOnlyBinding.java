/*
 * Base binding for a layout with a title; the constructor forwards component, root and local field
 * count to ViewDataBinding and keeps no fields.
 */
package com.torderio.cn.productzone.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TitleOnlyBinding extends android.databinding.ViewDataBinding  {

    protected TitleOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

    }

}
