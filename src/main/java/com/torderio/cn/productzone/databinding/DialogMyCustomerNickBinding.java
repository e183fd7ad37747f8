/*
 * Base binding that keeps an EditText, its LinearLayout container and a title TextView as fields,
 * taken in that order from the subclass that maps the layout.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DialogMyCustomerNickBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final EditText input;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;

    protected DialogMyCustomerNickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText input, LinearLayout container, TextView title) {
        // The component is passed as Object and cast here, so a non-null value of another type
        // throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.input = input;
        this.container = container;
        this.title = title;

    }

}
