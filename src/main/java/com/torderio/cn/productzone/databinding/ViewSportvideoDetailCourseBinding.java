/*
 * Holds four views of a training course layout as public final fields, which a concrete binding
 * supplies through the constructor. The superclass receives the binding component, the root view
 * and the count of observed local fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.HRecyclerView;

public abstract class ViewSportvideoDetailCourseBinding extends ViewDataBinding {
  @NonNull
  public final HRecyclerView horizontalList;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView moreText;


  /**
   * bindingComponent is cast to DataBindingComponent before the super call, so a non-null object
   * of any other type throws ClassCastException.
   */
  protected ViewSportvideoDetailCourseBinding(Object bindingComponent, View root, int localFieldCount, HRecyclerView horizontalList, LinearLayout container, TextView titleText, TextView moreText, TextView hintText){
    super((android.databinding.DataBindingComponent) bindingComponent,root,localFieldCount);
    this.horizontalList = horizontalList;
    this.container = container;
    this.titleText = titleText;
    this.moreText = moreText;
  }
}
