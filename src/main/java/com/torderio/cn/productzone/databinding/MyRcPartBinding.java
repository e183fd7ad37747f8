/*
 * Abstract base holding the two TextViews of a small layout. The subclass passes them in already
 * found, and the constructor forwards the rest to ViewDataBinding before storing them.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class MyRcPartBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final TextView textViewFirst;
    @NonNull
    public final TextView textViewSecond;

    protected MyRcPartBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textViewFirst, TextView textViewSecond
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
    }
}
