/*
 * Base binding for a list row with a check box. Of the seven views the constructor receives, only
 * the CheckBox is kept, in the public checkBox field, and the root goes to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    protected CheckBoxItemBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkBox, TextView sign, TextView serial, TextView title
            , TextView subtitle, TextView price, TextView stock) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;

    }
}
