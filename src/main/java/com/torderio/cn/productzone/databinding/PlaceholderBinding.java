/*
 * Base binding for an empty-state placeholder layout; it keeps no view fields and only passes the
 * component, root and observed-field count up to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PlaceholderBinding extends ViewDataBinding {

    protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgEmpty,
            View layoutContainer, TextView txtTitle, TextView txtSubTitle) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

}
