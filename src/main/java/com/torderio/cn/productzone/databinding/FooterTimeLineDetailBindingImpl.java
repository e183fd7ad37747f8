/*
 * Maps the comment footer's three views, the root LinearLayout at slot 0, the comment EditText at
 * slot 1 and the send TextView at slot 2, and passes them to the base in EditText, LinearLayout,
 * TextView order. Nothing is computed from data: each pass only clears mDirtyFlags under the lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.comment.Comment;

public class FooterTimeLineDetailBindingImpl extends FooterTimeLineDetailBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the two id views are listed; slot 0 is the root, which mapBindings fills without an id
    // entry.
    sViewsWithIds.put(R.id.edit_comment, 1);
    sViewsWithIds.put(R.id.txt_send, 2);
  }

  private long mDirtyFlags = -1;

  public FooterTimeLineDetailBindingImpl(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FooterTimeLineDetailBindingImpl(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (EditText) bindings[1],
        (LinearLayout) bindings[0],
        (TextView) bindings[2]);
    // container is the root from slot 0, so its tag is reset before setRootTag stores this binding
    // on it.
    this.container.setTag(null);
    setRootTag(root);
    // Leaves the flags at 2, so hasPendingBindings is true until the first pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BR.comment is the only variable id this layout takes; any other id returns false.
    if (BR.comment == variableId) {
      // A value that is not a Comment throws ClassCastException at this cast; null is accepted.
      setComment((Comment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setComment(@Nullable Comment comment) {
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
