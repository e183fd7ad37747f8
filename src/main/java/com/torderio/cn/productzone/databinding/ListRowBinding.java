/*
 * Base type for a list row binding; its constructor hands the binding component, root and local
 * field count to ViewDataBinding and exposes no view fields.
 */
package com.torderio.cn.productzone.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ListRowBinding extends android.databinding.ViewDataBinding {

    protected ListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout left, TextView titleText, TextView valueText1, TextView valueText2, TextView valueText3
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

    }

}
