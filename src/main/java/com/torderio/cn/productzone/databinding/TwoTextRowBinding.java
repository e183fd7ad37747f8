/*
 * Base binding for a row of two texts inside a LinearLayout, which exposes both TextViews and the
 * row layout as public final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract public class TwoTextRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final LinearLayout layoutRoot;

    /**
     * textOne and textTwo share a type, so swapping them at the call site compiles but puts each
     * text in the other's field.
     */
    protected TwoTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textOne
        , TextView textTwo
        , LinearLayout layoutRoot
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.layoutRoot = layoutRoot;
    }

    }
