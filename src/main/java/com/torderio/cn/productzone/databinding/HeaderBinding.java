/*
 * Abstract data binding for a header layout: its constructor accepts two images, a container and
 * two texts but passes only the component, root and field count to ViewDataBinding, keeping no
 * view references.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class HeaderBinding extends ViewDataBinding {

    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView leftImage, ImageView rightImage, LinearLayout linearLayout,
        TextView leftText, TextView rightText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

}
