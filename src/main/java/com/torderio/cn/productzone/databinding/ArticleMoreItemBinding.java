/*
 * Binds the article "more" item layout. It maps five view slots, the root plus four ids, and
 * passes them to ThreeRelativeBinding. It binds no variables or observable fields, so each rebind
 * only clears the dirty flag.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ArticleMoreItemBinding extends ThreeRelativeBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot index in the array that mapBindings returns. Index 0 is the root view,
    // so ids start at 1, and the size passed to mapBindings (5) must be one more than the highest
    // index.
    sViewsWithIds.put(R.id.layout_no_more, 1);
    sViewsWithIds.put(R.id.img_article, 2);
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.layout_more, 4);
  }

  private long mDirtyFlags = -1;

  public ArticleMoreItemBinding(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ArticleMoreItemBinding(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the base constructor's parameter order. The 0 is the number of
    // observable fields this binding tracks.
    super(
        bindingComponent,
        root,
        0,
        (ImageView) bindings[2],
        (RelativeLayout) bindings[4],
        (RelativeLayout) bindings[1],
        (RelativeLayout) bindings[0],
        (TextView) bindings[3]);
    this.thirdLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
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
      // Any nonzero value makes hasPendingBindings return true until the scheduled executeBindings
      // resets the flag to 0.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
