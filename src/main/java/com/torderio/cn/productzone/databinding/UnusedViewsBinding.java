/*
 * Forwards only the component, root view and int to ViewDataBinding; the five views given to its
 * constructor are not stored, so the class exposes none.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class UnusedViewsBinding extends ViewDataBinding {

    protected UnusedViewsBinding(Object bindComponent, View view, int intValue, ImageView imageView, TextView unreadText, TextView addText, TextView dateText, TextView addressText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
    }

}
