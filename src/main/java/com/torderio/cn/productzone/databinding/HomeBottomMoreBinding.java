/*
 * Abstract data-binding base that keeps a protected HomeBottomMoreModel field for subclasses and
 * forwards its component, root view and local field count unchanged to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.torderio.cn.productzone.model.home.HomeBottomMoreModel;

public abstract class HomeBottomMoreBinding extends ViewDataBinding {

    protected HomeBottomMoreModel model;

    protected HomeBottomMoreBinding(java.lang.Object bindingComponent, View root, int localFieldCount
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

}
