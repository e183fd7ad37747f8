/*
 * Binds the sport category videos list item, a layout with no variables. mapBindings fills six
 * slots: the RelativeLayout root in slot 0 and the five id views in slots 1 to 5. The private
 * constructor passes those five views on to ItemSportCategoryVideosListBinding. The only state
 * left is the dirty flag, which invalidateAll raises and executeBindings clears.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ItemSportCategoryVideosListBindingImpl extends ItemSportCategoryVideosListBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_image, 1);
    sViewsWithIds.put(R.id.ic_video_icon, 2);
    sViewsWithIds.put(R.id.ic_video_mask, 3);
    sViewsWithIds.put(R.id.tv_video_title, 4);
    sViewsWithIds.put(R.id.tv_video_time, 5);
  }

  @NonNull private final RelativeLayout mRootLayout;
  /**
   * All bits start set, so hasPendingBindings is true until the first pass, and the constructor's
   * invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = -1;

  public ItemSportCategoryVideosListBindingImpl(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemSportCategoryVideosListBindingImpl(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order rather than slot order, so the time text
    // in slot 5 is passed before the title text in slot 4.
    super(
        bindingComponent,
        root,
        0,
        (CardView) bindings[1],
        (ImageView) bindings[2],
        (ImageView) bindings[3],
        (TextView) bindings[5],
        (TextView) bindings[4]);
    this.mRootLayout = (RelativeLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing anything.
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
