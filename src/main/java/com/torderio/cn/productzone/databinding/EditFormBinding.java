/*
 * Abstract binding base that exposes a title and six edit texts as final public fields, and leaves
 * setForm to a subclass, which receives a ConsumptionCodeViewModel or null.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torderio.cn.productzone.viewmodel.ConsumptionCodeViewModel;

/**
 * Input form with a title and six inputs.
 */
public abstract class EditFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final EditText fourthInput;

    @NonNull
    public final EditText fifthInput;

    @NonNull
    public final EditText sixthInput;

    /**
     * Each view is stored by parameter position, so which view becomes firstInput through
     * sixthInput depends only on the order a subclass passes them.
     */
    protected EditFormBinding(Object bindingComponent, View root, int localFieldCount, TextView title, EditText firstInput,
        EditText secondInput, EditText thirdInput, EditText fourthInput, EditText fifthInput, EditText sixthInput) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.title = title;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
    }

    /**
     * Implemented by the subclass; the parameter is nullable, so implementations must handle a
     * cleared form.
     */
    public abstract void setForm(@Nullable ConsumptionCodeViewModel form);
}
