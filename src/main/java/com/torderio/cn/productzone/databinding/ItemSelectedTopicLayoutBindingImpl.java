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
import com.torderio.cn.productzone.model.article.Article;

/**
 * Binds one Article to the item views. In mDirtyFlags, bit 0x1 means a new article was set and bit
 * 0x2 is the bit that invalidateAll() sets.
 */
public class ItemSelectedTopicLayoutBindingImpl extends ItemSelectedTopicLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. Slots 4 and 5 must match the indexes
        // cast in the private constructor, and slots 0 to 3 have no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_cover_activity, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_content, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() first runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * The count 6 is one more than the highest bindings index (5) that the private constructor
     * reads.
     */
    public ItemSelectedTopicLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setArticle that lands during this pass raises
        // its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = this.article;
        String articleTitle = null;
        int favoriteCount = 0;
        String stringFavoriteCountArticleFavoriteCount = null;
        String articleCommentCountText = null;

        int articleCommentCount = 0;
        // Mask 3 covers bits 0x1 and 0x2, so both a new article and the invalidateAll() reset recompute the
        // texts.
        if ((dirtyFlags & 3) != 0) {

            // With a null article the counts stay 0 and the title stays null, and both counts
            // still go through formatCount.
            if (article != null) {
                // read article.title
                articleTitle = article.getTitle();
                // read article.favoriteCount
                favoriteCount = article.getFavoriteCount();
                // read article.commentCount
                articleCommentCount = article.getCommentCount();
            }
            // read StringUtils2.formatCount(article.favoriteCount)
            stringFavoriteCountArticleFavoriteCount = com.torderio.cn.productzone.util.StringUtils2.formatCount(favoriteCount);
            // read StringUtils2.formatCount(article.commentCount)
            articleCommentCountText = com.torderio.cn.productzone.util.StringUtils2.formatCount(articleCommentCount);
        }
        // titleText receives the formatted comment count, dateText the formatted favorite count
        // and countText the title.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleCommentCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, stringFavoriteCountArticleFavoriteCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, articleTitle);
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
            // This replaces the initial -1 and any pending 0x1, leaving only bit 0x2 until
            // setArticle adds 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemSelectedTopicLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.infoLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setArticle(@Nullable Article article) {
        // The field is written before the flag is raised under the lock, so a pass in executeBindings() that
        // sees bit 0x1 also reads this article.
        this.article = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

}
