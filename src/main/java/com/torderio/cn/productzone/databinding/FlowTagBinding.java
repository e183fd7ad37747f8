/*
 * Abstract binding base for a layout holding an advice text, a flow layout, a plain view and an
 * image; it exposes no view fields and only forwards construction to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.FlowLayoutView;

public abstract class FlowTagBinding extends ViewDataBinding {

    protected FlowTagBinding(Object bindingComponent, View root, int localFieldCount,
        TextView advice, FlowLayoutView flowLayout, View line, ImageView whiteSpace
        ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
