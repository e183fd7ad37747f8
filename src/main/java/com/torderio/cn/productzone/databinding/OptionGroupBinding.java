/*
 * Exposes the views of a single-choice question: a title, a RadioGroup with five options, and a
 * submit button. A subclass hands the views to the constructor. Code that reads the answer goes
 * through optionGroup or the individual option fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public abstract class OptionGroupBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RadioButton option1;
    @NonNull
    public final RadioButton option2;
    @NonNull
    public final RadioButton option3;
    @NonNull
    public final RadioButton option4;
    @NonNull
    public final RadioButton option5;
    @NonNull
    public final RadioGroup optionGroup;

    /**
     * The five RadioButton arguments are assigned in order to option1 through option5, so the
     * position at which a subclass passes each one sets its number. The group itself is passed
     * last, apart from its buttons.
     */
    protected OptionGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , Button submitButton
        , RadioButton option1
        , RadioButton option2
        , RadioButton option3
        , RadioButton option4
        , RadioButton option5
        , RadioGroup optionGroup
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.optionGroup = optionGroup;
    }

}
