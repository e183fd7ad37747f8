/*
 * Abstract binding over three ImageViews that declares no view fields; its constructor forwards
 * just the component, root and local field count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageTripleBinding extends ViewDataBinding {
    protected ImageTripleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
