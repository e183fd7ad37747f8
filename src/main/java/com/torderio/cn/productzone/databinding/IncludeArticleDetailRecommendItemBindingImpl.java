/*
 * Binds an Article to the three text views of a recommended-article item. setArticle stores the
 * article, sets dirty bit 0 and requests a rebind, while invalidateAll sets bit 1. executeBindings
 * takes and clears the flags under the lock; if either bit was set, it reads the title and the
 * favourite and comment counts and writes them as text. Counts are converted with String.valueOf,
 * so a null article shows "0" for both counts and a null title.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.Article;

public class IncludeArticleDetailRecommendItemBindingImpl extends IncludeArticleDetailRecommendItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image and layout views are mapped by id, into slots 4 to 8. Slots 1 to 3, used
        // for the TextViews, do not appear here, and slot 0 is the root, so there are nine slots
        // in all.
        sViewsWithIds.put(R.id.img_cover, 4);
        sViewsWithIds.put(R.id.layout_favorite, 5);
        sViewsWithIds.put(R.id.img_favorite, 6);
        sViewsWithIds.put(R.id.layout_comment, 7);
        sViewsWithIds.put(R.id.img_comment, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public IncludeArticleDetailRecommendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private IncludeArticleDetailRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The three bound TextViews and the root have their tags cleared after mapping, and
        // setRootTag then attaches this binding to the root.
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.article must match the id notifyPropertyChanged reports in setArticle and the id callers
        // pass.
        if (BR.article == variableId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(@Nullable Article Article) {
        this.article = Article;
        synchronized (this) {
            // Bit 0 marks the article as changed; the OR keeps any pending bit 1 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked block means a concurrent setArticle
            // either lands before the read or leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = this.article;
        java.lang.String articleTitle = null;
        // Masks the two known bits: 0x1 from setArticle and 0x2 from invalidateAll. For example,
        // after only invalidateAll the flags are 2, and 2 & 3 = 2, so all three texts are
        // rewritten even if the article is unchanged.
        long changedFlags = dirtyFlags & 0x3L;
        java.lang.String articleFavoriteCount;
        java.lang.String articleCommentCount;

        if (changedFlags != 0L) {
            // The favourite count starts at 0 and the comment count is set to 0 in the else
            // branch, so with a null article both render as "0" while the title stays null.
            int articleFavoriteCountInt = 0;
            int articleCommentCountInt;
            if (article != null) {
                articleTitle = article.getTitle();
                articleFavoriteCountInt = article.getFavoriteCount();
                articleCommentCountInt = article.getCommentCount();
            } else {
                articleCommentCountInt = 0;
            }
            articleFavoriteCount = java.lang.String.valueOf(articleFavoriteCountInt);
            articleCommentCount = java.lang.String.valueOf(articleCommentCountInt);
        } else {
            // With no bit set, these strings stay null but are never used, because the write below
            // checks the same mask.
            articleFavoriteCount = null;
            articleCommentCount = null;
        }

        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, articleCommentCount);
            TextViewBindingAdapter.setText(this.dateText, articleFavoriteCount);
            TextViewBindingAdapter.setText(this.countText, articleTitle);
        }
    }

}
