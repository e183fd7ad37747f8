/*
 * Keeps three text views as public final fields for callers. They are set once, in the order that
 * the subclass passes them.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Layout with three text views and no variables.
 */
abstract public class ViewSportvideoDetailContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;

    protected ViewSportvideoDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textOne
        , TextView textTwo
        , TextView textThird
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // The subclass passes bindings[1] as textOne, bindings[3] as textTwo and bindings[2] as
        // textThree. The field names do not follow slot order.
        this.textOne = textOne;
        this.textTwo = textTwo;
        // The third argument, named textThird, is stored as textThree.
        this.textThree = textThird;
    }
}
