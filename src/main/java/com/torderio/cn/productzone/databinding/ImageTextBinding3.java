package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding3 extends ViewDataBinding {

    /**
     * Neither view is kept, so this binding exposes no view field.
     */
    protected ImageTextBinding3(Object bindingComponent, View root, int localFieldCount,
        ImageView imageview, TextView text) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
