/*
 * Gives typed access to a form with a title, three text inputs and a hint line. A subclass passes
 * the views in, and callers read and write the inputs through the public fields, which never
 * change after construction.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class EditFieldsBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final EditText thirdInput;
    @NonNull
    public final TextView hintView;

    /**
     * Three arguments share the EditText type, so their order alone decides which input becomes
     * firstInput, secondInput and thirdInput.
     */
    protected EditFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , EditText firstInput
        , EditText secondInput
        , EditText thirdInput
        , TextView hintView
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.hintView = hintView;
    }

}
