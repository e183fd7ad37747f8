/*
 * Abstract header binding base whose constructor takes two text views but passes only the
 * component, cast to DataBindingComponent, plus the root and field count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

abstract public class HeaderMyCoinBinding extends ViewDataBinding {

    /**
     * textThird comes before textFirst in argument order.
     */
    protected HeaderMyCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textThird
        , TextView textFirst
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
