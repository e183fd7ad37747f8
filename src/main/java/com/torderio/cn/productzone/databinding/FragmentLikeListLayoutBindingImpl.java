/*
 * Binds a list layout rooted in a RelativeLayout to FragmentLikeListLayoutBinding, passing the
 * pull_to_refresh view at slot 1 to the superclass as its PullLoadMoreRecyclerView. BR.data is
 * routed to setListData, which keeps nothing. executeBindings only clears mDirtyFlags, so the
 * binding holds no state beyond the views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.article.ArticleFavorUserPresenter;

public class FragmentLikeListLayoutBindingImpl extends FragmentLikeListLayoutBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 in the array mapBindings returns; slot 0 is the root, hence the count of 2 in the
    // constructor.
    sViewsWithIds.put(R.id.pull_to_refresh, 1);
  }

  @NonNull private final RelativeLayout mboundView0;
  /**
   * All bits are set until the constructor's invalidateAll replaces them with 2;
   * hasPendingBindings reports true for any non-zero value.
   */
  private long mDirtyFlags = -1;

  public FragmentLikeListLayoutBindingImpl(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentLikeListLayoutBindingImpl(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (PullLoadMoreRecyclerView) bindings[1]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Drops the root's tag after mapping, then setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BR.data is the only variable id accepted; any other returns false so the caller can tell the
    // layout lacks it.
    if (BR.data == variableId) {
      // A value that is not an ArticleFavorUserPresenter throws ClassCastException; null is passed
      // on as is.
      setListData((ArticleFavorUserPresenter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListData(@Nullable ArticleFavorUserPresenter listData) {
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
