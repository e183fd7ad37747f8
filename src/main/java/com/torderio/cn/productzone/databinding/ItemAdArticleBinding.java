/*
 * Abstract base for an ad article item binding; its constructor forwards the binding component,
 * root view and local field count to ViewDataBinding and stores no views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemAdArticleBinding extends ViewDataBinding {

    protected ItemAdArticleBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView imageview, TextView text) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
