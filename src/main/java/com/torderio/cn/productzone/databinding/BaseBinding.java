/*
 * Casts the component argument and forwards all three constructor arguments to ViewDataBinding,
 * adding no views of its own.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(Object bindComponent, View view, int intValue) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
    }
}
