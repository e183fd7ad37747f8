/*
 * Base data binding for a comment footer that keeps only its container LinearLayout; the subclass
 * maps the views and passes them in.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FooterTimeLineDetailBinding extends ViewDataBinding {

    @NonNull public final LinearLayout container;

    /**
     * Only container is kept; deleteButton and error are accepted and dropped.
     */
    protected FooterTimeLineDetailBinding(Object bindingComponent, View root,
        int localFieldCount, EditText deleteButton, LinearLayout container, TextView error) {
        // The untyped component is cast here. Null passes the cast, and an object of any other
        // type throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
