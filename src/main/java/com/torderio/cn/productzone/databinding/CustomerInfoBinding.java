/*
 * Binds the customer info layout. mapBindings fills eleven slots: the ten id-mapped views go to
 * CustomerInfoBindingBase, and the LinearLayout root at slot 0 is kept here. No variables or
 * observable fields are bound, so setVariable returns true for every id, onFieldChange reports no
 * change, and a rebind only resets the dirty flag.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class CustomerInfoBinding extends CustomerInfoBindingBase {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers 1 to 10 decide which array element each view lands in. They must stay in step
    // with the indices read in the private constructor; for example, do_follow is slot 4 and is
    // passed first to the base.
    sViewsWithIds.put(R.id.img_my_counselor_avatar, 1);
    sViewsWithIds.put(R.id.tv_costomer_name, 2);
    sViewsWithIds.put(R.id.tv_costomer_address, 3);
    sViewsWithIds.put(R.id.do_follow, 4);
    sViewsWithIds.put(R.id.tv_buy_time_count, 5);
    sViewsWithIds.put(R.id.tv_last_buy_time, 6);
    sViewsWithIds.put(R.id.tv_share_home_count, 7);
    sViewsWithIds.put(R.id.share_content, 8);
    sViewsWithIds.put(R.id.tv_share_count, 9);
    sViewsWithIds.put(R.id.to_share_list, 10);
  }

  @NonNull private final LinearLayout mRootLayout;
  private long mDirtyFlags = -1;

  public CustomerInfoBinding(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CustomerInfoBinding(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order, so the indices jump (4, 1, 8,
    // 10, and so on). Swapping two indices whose views have the same type would bind the wrong
    // view with no error.
    super(
        bindingComponent,
        root,
        0,
        (TextView) bindings[4],
        (AvatarView) bindings[1],
        (LinearLayout) bindings[8],
        (TextView) bindings[10],
        (TextView) bindings[5],
        (TextView) bindings[3],
        (TextView) bindings[2],
        (TextView) bindings[6],
        (TextView) bindings[9],
        (TextView) bindings[7]);
    this.mRootLayout = (LinearLayout) bindings[0];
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
