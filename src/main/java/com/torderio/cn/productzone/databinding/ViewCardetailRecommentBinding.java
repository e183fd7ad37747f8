/*
 * Base binding whose constructor takes an input field, a search image, the root layout and a
 * cancel text, and keeps the root in a public final field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Reply input row of the card detail, with a LinearLayout root.
 */
abstract public class ViewCardetailRecommentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutRoot;

    protected ViewCardetailRecommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editTextInput
        , ImageView imageSearch
        , LinearLayout layoutRoot
        , TextView textCancel
        ) {
        // Forwards the component, root view and local field count to ViewDataBinding before it
        // stores layoutRoot, because the superclass must be constructed first.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
    }

			}
