package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Single text view inside a RelativeLayout container; both references are final and set at
 * construction.
 */
public abstract class RelativeItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView textView;

    protected RelativeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout container, TextView textView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.textView = textView;
    }

}
