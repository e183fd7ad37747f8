/*
 * Declares an abstract data-binding class for a square image layout. It keeps no view references
 * and only forwards the component, root and field count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.torderio.cn.productzone.ui.widget.SquareImageView;

public abstract class SquareImageBinding extends ViewDataBinding {
  protected SquareImageBinding(Object bindingComponent, View root, int localFieldCount, SquareImageView squareImage, ImageView icon){
    super((android.databinding.DataBindingComponent) bindingComponent,root,localFieldCount);
  }
}
