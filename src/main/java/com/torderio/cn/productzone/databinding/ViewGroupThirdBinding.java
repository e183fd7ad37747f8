/*
 * Declares the base binding for a layout with one image view and one text view. Its constructor
 * passes only the component, root and field count up, and keeps neither view.
 */
package com.torderio.cn.productzone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Abstract base that the image-and-text layout binding extends.
 */
public abstract class ViewGroupThirdBinding extends android.databinding.ViewDataBinding  {

    protected ViewGroupThirdBinding(Object bindingComponent, View root
        , int localFieldCount, ImageView imageView, TextView textView) {
        // A non-null bindingComponent that is not a DataBindingComponent makes this cast throw
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
