/*
 * Binds the FAQ header layout. It maps the root plus four id-mapped views into five slots and
 * passes the four views to FlowTagBinding. No variables or observable fields are involved:
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings only resets
 * that mark.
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
import com.torderio.cn.productzone.ui.widget.FlowLayoutView;

public class FaqHeaderBinding extends FlowTagBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.faq_comment_favorable_rate, 1);
    sViewsWithIds.put(R.id.header_faq_content, 2);
    sViewsWithIds.put(R.id.header_load_more, 3);
    sViewsWithIds.put(R.id.header_load_line, 4);
  }

  @NonNull private final LinearLayout mRootLayout;
  private long mDirtyFlags = -1;

  public FaqHeaderBinding(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FaqHeaderBinding(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 (header_load_line) is passed as a plain View and slot 3 (header_load_more) as an
    // ImageView. The order of these four arguments follows FlowTagBinding's constructor, not the
    // slot numbers.
    super(
        bindingComponent,
        root,
        0,
        (TextView) bindings[1],
        (FlowLayoutView) bindings[2],
        (View) bindings[4],
        (ImageView) bindings[3]);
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
    // Reads under the same lock that executeBindings and invalidateAll use when writing, so it
    // sees the latest value of the flag.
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
