/*
 * Abstract binding for a frame that holds an image and a text label. The constructor passes the
 * component, root and field count to ViewDataBinding and then fills the four view fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout videoLayout;
    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView label;

    /**
     * The _bindingComponent cast succeeds only for null or a DataBindingComponent; any other type
     * throws ClassCastException.
     */
    protected ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, FrameLayout frameLayout, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.videoLayout = frameLayout;
        this.image = image;
        this.frame = frameLayout;
        this.label = label;
    }
}
