/*
 * Holds a left and a right label taken from the constructor. Callers set their text directly,
 * since the class has no variables or bind logic of its own.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    protected TwoTextBinding(Object bindingComponent, View root, int localFieldCount, TextView leftText, TextView rightText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
