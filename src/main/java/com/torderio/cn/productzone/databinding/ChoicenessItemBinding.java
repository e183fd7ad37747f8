/*
 * Binds the "choiceness" list item layout to its five child views and keeps its LinearLayout root
 * separately. No variable or observable field is bound, so the dirty flag only moves between 1,
 * set by invalidateAll, and 0, cleared by executeBindings.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ChoicenessItemBinding extends ChoicenessItemBindingBase {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_choiseness_title, 1);
    sViewsWithIds.put(R.id.item_choiseness_des, 2);
    sViewsWithIds.put(R.id.txt_choiseness_like, 3);
    sViewsWithIds.put(R.id.txt_choiseness_comment, 4);
    sViewsWithIds.put(R.id.img_home_article_item, 5);
  }

  @NonNull private final LinearLayout mRootLayout;
  /**
   * Starts at -1, with all bits set, until the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1;

  public ChoicenessItemBinding(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the slot count: the root at index 0 plus the five ids mapped to 1 through 5 in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChoicenessItemBinding(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (ImageView) bindings[5],
        (TextView) bindings[2],
        (TextView) bindings[1],
        (TextView) bindings[4],
        (TextView) bindings[3]);
    // Slot 0 is the layout root. The cast throws ClassCastException if the layout's root is not a
    // LinearLayout.
    this.mRootLayout = (LinearLayout) bindings[0];
    // Clears the tag on the root view once mapping is done. setRootTag then ties the root view to
    // this binding.
    this.mRootLayout.setTag(null);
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
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
