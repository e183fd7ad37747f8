/*
 * Abstract binding for a search bar made of an EditText, a search TextView and their LinearLayout
 * container. The constructor stores each view in a final field once ViewDataBinding is set up.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class EditSearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView searchText;

    /**
     * The _bindingComponent cast accepts null or a DataBindingComponent; anything else throws
     * ClassCastException.
     */
    protected EditSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, LinearLayout container, TextView searchText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.container = container;
        this.searchText = searchText;
    }
}
