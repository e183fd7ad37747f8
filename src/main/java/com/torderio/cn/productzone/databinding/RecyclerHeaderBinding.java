/*
 * Abstract holder exposing a RecyclerView and an empty-state text for a list layout. A subclass
 * passes them by position to the protected constructor, which casts the binding component to
 * DataBindingComponent before calling the superclass.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView txtEmpty;

    protected RecyclerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , TextView txtTitle
            , TextView txtEmpty
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.txtEmpty = txtEmpty;
    }
}
