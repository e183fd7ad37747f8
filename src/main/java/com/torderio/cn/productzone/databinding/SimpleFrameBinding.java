/*
 * Abstract base binding for a frame layout. Subclasses must accept a ContextPresenter through
 * setFilter. The constructor casts the component and forwards it with the root and field count.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.torderio.cn.productzone.viewmodel2.ContextPresenter;

public abstract class SimpleFrameBinding extends ViewDataBinding {

    protected SimpleFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout filterLay) {
        // Throws ClassCastException if a non-null component is not a DataBindingComponent.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    public abstract void setFilter(@Nullable ContextPresenter filter);
}
