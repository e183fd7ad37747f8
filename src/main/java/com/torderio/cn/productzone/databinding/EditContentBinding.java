/*
 * Declares the abstract data-binding class for a text-entry layout. It exposes the edit box, its
 * scroll container and a counter label as final fields that a subclass fills through the protected
 * constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class EditContentBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtContent;
  @NonNull
  public final ScrollView scrollContent;
  @NonNull
  public final TextView tvCounter;


  /**
   * bindingComponent must be null or a DataBindingComponent, or the cast throws.
   */
  protected EditContentBinding(Object bindingComponent, View root, int localFieldCount, EditText edtContent, ScrollView scrollContent, TextView tvCounter){
    super((android.databinding.DataBindingComponent) bindingComponent,root,localFieldCount);
    this.edtContent = edtContent;
    this.scrollContent = scrollContent;
    this.tvCounter = tvCounter;
  }
}
