/*
 * Concrete binding for the ad article item. mapBindings finds three views: the root LinearLayout
 * in slot 0, the cover image in slot 1 and the title text in slot 2. The private constructor
 * passes the image and text up, keeps the root and then invalidates. mDirtyFlags alone tracks
 * pending work: invalidateAll sets it and executeBindings clears it, both under the object lock,
 * and no view is written.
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

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.Article;

public class ItemAdArticleBindingImpl extends ItemAdArticleBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_cover, 1);
    sViewsWithIds.put(R.id.txt_title, 2);
  }

  @NonNull private final LinearLayout mRootLayout;
  /**
   * All bits are set at creation, so the binding counts as pending; the constructor's
   * invalidateAll then sets the value to 2.
   */
  private long mDirtyFlags = -1;

  public ItemAdArticleBindingImpl(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemAdArticleBindingImpl(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BR.Article is the only variable id accepted; any other id returns false.
    if (BR.Article == variableId) {
      setArticle((Article) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setArticle(@Nullable Article article) {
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
      // Any nonzero value keeps hasPendingBindings true, and only executeBindings brings it back
      // to zero.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observable fields (count 0), so no field change is handled.
    return false;
  }
}
