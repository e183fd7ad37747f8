/*
 * Declares the abstract data-binding class for a layout built around a LineDashCircleView. It
 * keeps final references to an image, the circle view and a text label for a concrete subclass to
 * use.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.LineDashCircleView;

public abstract class LineDashCircleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LineDashCircleView lineDashCircle;
  @NonNull
  public final TextView label;


  /**
   * bindingComponent must be null or a DataBindingComponent, or the cast throws before
   * ViewDataBinding is set up.
   */
  protected LineDashCircleBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, ImageView imageView, LineDashCircleView lineDashCircle, TextView label){
    super((android.databinding.DataBindingComponent) bindingComponent,root,localFieldCount);
    this.imageView = imageView;
    this.lineDashCircle = lineDashCircle;
    this.label = label;
  }
}
