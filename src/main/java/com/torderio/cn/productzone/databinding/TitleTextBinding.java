/*
 * Takes one title TextView but stores nothing, so subclasses reach views through the root held by
 * ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TitleTextBinding extends ViewDataBinding {

    protected TitleTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView title) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

    }

}
