/*
 * Concrete binding for the content card row. The constructor maps the view tree into an 8-slot
 * array, passes the view slots to the base class, clears tags and schedules a first pass.
 * setArticle, or setVariable with BR.article, stores the article, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll replaces the dirty word with 0x2. executeBindings takes and clears
 * the dirty word under the lock; when either bit was set it reads the article's title, brief and
 * two counts, formats the counts with StringUtils2.formatCount and writes four strings into the
 * four text views. All access to the dirty word is synchronized on this.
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
import com.torderio.cn.productzone.util.StringUtils2;

public class ItemBgcLayoutBindingImpl extends ItemBgcLayoutBinding {

    /**
     * The layout has no included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for the views found by id (slots 5 to 7). Slot 0 is the root and slots 1 to 4
     * are the bound text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.img_cover, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll then sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ItemBgcLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8 covers slots 0 to 7.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemBgcLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order: divider from slot 7, cover from slot 6, infoLayout from slot 5,
        // then text views from slots 4, 3, 2 and 1. The base drops infoLayout.
        super(bindingComponent, root, 0, (android.view.View) bindings[7],
                (com.makeramen.roundedimageview.RoundedImageView) bindings[6],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // Captured views have their tags cleared, since they are now reached through fields.
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views are filled before any article is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.article is accepted. Every other id leaves the binding unchanged and returns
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
     * Bit 0x1 marks the article as changed. BR.article is the id setVariable accepts.
     */
    public void setArticle(@Nullable com.torderio.cn.productzone.model.article.Article Article) {
        // The field is assigned before the dirty bit is set, so a pass that sees the bit also sees
        // the new article.
        this.article = Article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so a change that lands mid-pass sets a new bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderio.cn.productzone.model.article.Article article = this.article;

        java.lang.String articleTitle = null;
        java.lang.String articleContentbrief = null;
        java.lang.String articleFavoriteCountText = null;
        java.lang.String articleCommentCountText = null;
        // The counts default to 0, so with a null article formatCount still runs on 0 and the text
        // fields stay null.
        int articleFavoriteCount = 0;
        int articleCommentCount = 0;

        // Mask 0x3 matches a pending article change (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (article != null) {
                articleTitle = article.getTitle();
                articleContentbrief = article.getContentbrief();
                articleFavoriteCount = article.getFavoriteCount();
                articleCommentCount = article.getCommentCount();
            }
            articleFavoriteCountText = StringUtils2.formatCount(articleFavoriteCount);
            articleCommentCountText = StringUtils2.formatCount(articleCommentCount);
        }
        // Views are written only when a masked bit was pending; otherwise they keep their current
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, articleCommentCountText);
            TextViewBindingAdapter.setText(this.summaryText, articleFavoriteCountText);
            TextViewBindingAdapter.setText(this.dateText, articleContentbrief);
            TextViewBindingAdapter.setText(this.countText, articleTitle);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields exist, so the empty switch falls through and every call
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

}
