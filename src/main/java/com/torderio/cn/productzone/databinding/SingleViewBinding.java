/*
 * Exposes one linear layout, the rootLayout field, alongside the root view passed to
 * ViewDataBinding, which getRoot returns.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SingleViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    protected SingleViewBinding(Object bindComponent, View view, int intValue, LinearLayout rootLayout) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.rootLayout = rootLayout;
    }
}
