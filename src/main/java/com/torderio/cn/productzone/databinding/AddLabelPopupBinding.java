/*
 * Gives callers typed, non-null references to a popup's title text, text input and tag view, so
 * they need no view lookups. The constructor forwards the binding component, root view and local
 * field count to ViewDataBinding, then keeps those three views.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.MyTagView;

public abstract class AddLabelPopupBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final EditText input;
    @NonNull
    public final MyTagView tags;

    protected AddLabelPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, EditText input, LinearLayout container, MyTagView tags) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
        this.input = input;
        this.tags = tags;

    }

}
