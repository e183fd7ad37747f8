package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

abstract public class TwoTextBinding4 extends ViewDataBinding {

    /**
     * textThird comes before textFirst in argument order.
     */
    protected TwoTextBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textThird
        , TextView textFirst
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
