/*
 * Abstract binding base for a layout around a frame container; it declares one variable setter,
 * setBanner, whose PlainViewModel argument may be null, and subclasses supply the binding logic.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.torderio.cn.productzone.viewmodel.PlainViewModel;

public abstract class FrameContentBinding extends ViewDataBinding {

    protected FrameContentBinding(Object bindingComponent, View root, int localFieldCount,
        FrameLayout containerFrame) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    public abstract void setBanner(@Nullable PlainViewModel banner);
}
