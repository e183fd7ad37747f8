/*
 * Abstract binding base that keeps typed references to a title text, a button and a linear content
 * container, so subclasses and callers reach those views without looking them up by id.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class ButtonScrollBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout content;

    /**
     * The component arrives as Object and is cast before the views are stored, so any argument
     * other than a DataBindingComponent or null throws ClassCastException.
     */
    protected ButtonScrollBinding(Object bindingComponent, View root, int localFieldCount,
        TextView title, Button button, LinearLayout content, ScrollView scrollView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.title = title;
        this.button = button;
        this.content = content;
    }
}
