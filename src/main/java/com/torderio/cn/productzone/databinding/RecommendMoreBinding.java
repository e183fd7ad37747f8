/*
 * Binds the "recommend more" layout to an Article and shows the article's title in a text view;
 * txt_recommend_more goes to the base class. setArticle stores the article, sets dirty bit 0x1 and
 * schedules a rebind, and executeBindings then reads getTitle once and writes it to the view. The
 * article is not observed, so changes inside it appear only after another setArticle or
 * invalidateAll.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.Article;

public class RecommendMoreBinding extends RecommendMoreBindingBase {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_recommend_more, 2);
  }

  @NonNull private final LinearLayout mRootLayout;
  /**
   * Slot 1 has no entry in sViewsWithIds. It is this title view, and the constructor clears its
   * tag after mapping.
   */
  @NonNull private final TextView mTitleView;
  /**
   * Bit 0x1 means a new article and 0x2 means a full invalidate. The constructor's invalidateAll
   * replaces -1 with 2.
   */
  private long mDirtyFlags = -1;

  public RecommendMoreBinding(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RecommendMoreBinding(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2]);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mTitleView = (TextView) bindings[1];
    this.mTitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BR.article is the only variable id accepted; any other id returns false.
    if (BR.article == variableId) {
      // A value that is not an Article throws ClassCastException. Null is allowed and leaves the
      // title empty.
      setArticle((Article) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setArticle(@Nullable Article article) {
    this.article = article;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.article);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String articleTitle = null;
    com.torderio.cn.productzone.model.article.Article article = this.article;

    // Example: setArticle(a) leaves dirtyFlags at 1, and 1 & 0x3 is nonzero, so the view text
    // becomes a.getTitle(). With a null article the text becomes null.
    if (((dirtyFlags & 0x3L) != 0)) {

      if (article != null) {
        // read article.title
        articleTitle = article.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.mTitleView, articleTitle);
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
