/*
 * Exposes a search field's text input, its container and a hint view as non-null typed fields for
 * callers to read and update.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SearchInputBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final EditText input;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView hint;

    /**
     * Callers pass views in this fixed order; the constructor forwards component, root and field
     * count before assigning fields.
     */
    protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText input, ImageView logo, LinearLayout container, RelativeLayout layoutSearch, TextView hint) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.input = input;
        this.container = container;
        this.hint = hint;

    }

}
