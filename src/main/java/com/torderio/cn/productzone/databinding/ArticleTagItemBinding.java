/*
 * Binds one article list item: it finds the item's views by slot, keeps a dirty-bit mask, and
 * writes the article's display name, title and formatted favourite and comment counts into four
 * TextViews. A new article arrives through setVariable or setArticle, which set a bit and request
 * a rebind. executeBindings then copies and clears the mask under the lock, and updates the views
 * only when the article bit or the full-invalidate bit is set. The constructor calls
 * invalidateAll, so the first pass writes every view even before any article is supplied.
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
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.StringUtils2;

public class ArticleTagItemBinding extends ArticleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 9 of the bindings array; mapBindings fills the other slots,
        // 0 to 4, without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.img_cover, 6);
        sViewsWithIds.put(R.id.img_article_favorite, 7);
        sViewsWithIds.put(R.id.tc_article_tag, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView displayNameText;

    public ArticleTagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the highest index used, 9.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ArticleTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observed fields, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0, (android.view.View) bindings[9],
                (android.widget.ImageView) bindings[7], (com.makeramen.roundedimageview
                        .RoundedImageView) bindings[6], (android.widget.LinearLayout) bindings[5],
                (co.lujun.androidtagview.TagContainerLayout) bindings[8], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // Each view this binding writes has its tag cleared once it has been mapped.
        this.layoutRoot.setTag(null);
        this.displayNameText = (android.widget.TextView) bindings[2];
        this.displayNameText.setTag(null);
        this.commentCountText.setTag(null);
        this.favoriteCountText.setTag(null);
        this.titleText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first pass, which writes all four TextViews even when the article is null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.article is the only id handled; any other id leaves the binding unchanged and returns
        // false.
        switch (variableId) {
            case BR.article:
                setArticle((com.torderio.cn.productzone.model.article.Article) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 records an article change. BR.article is the same id that setVariable routes
     * here.
     */
    public void setArticle(@Nullable com.torderio.cn.productzone.model.article.Article Article) {
        // The field is assigned before the bit is set under the lock, so a pass that sees bit 0x1
        // also reads the new article.
        this.article = Article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means that a setter running during this pass
        // sets bits for the next pass, and those bits are not wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that all four values come from the same article.
        com.torderio.cn.productzone.model.article.Article article = this.article;
        java.lang.String articleDisplayName = null;
        java.lang.String articleTitle = null;
        java.lang.String articleFavoriteCountText = null;
        java.lang.String articleCommentCountText = null;
        int articleFavoriteCount = 0;
        int articleCommentCount = 0;

        // 0x3 combines the article bit 0x1 and the invalidate bit 0x2. Example: after construction
        // the mask is 0x2, and 0x2 & 0x3 = 0x2, so the values are computed. With a null article,
        // the name and title stay null and both counts are formatted from 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (article != null) {
                articleDisplayName = article.getDisplayName();
                articleTitle = article.getTitle();
                articleFavoriteCount = article.getFavoriteCount();
                articleCommentCount = article.getCommentCount();
            }
            articleFavoriteCountText = StringUtils2.formatCount(articleFavoriteCount);
            articleCommentCountText = StringUtils2.formatCount(articleCommentCount);
        }
        // The views are written under the same mask, so a pass with neither bit set leaves their
        // text as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.displayNameText, articleDisplayName);
            TextViewBindingAdapter.setText(this.commentCountText, articleCommentCountText);
            TextViewBindingAdapter.setText(this.favoriteCountText, articleFavoriteCountText);
            TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x2 alone already makes executeBindings rewrite
            // every view, so a pending 0x1 adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
