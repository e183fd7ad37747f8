/*
 * Concrete binding for the article list item. The constructor runs mapBindings over the inflated
 * tree to fill a 10-slot array, hands the view slots to the base class, clears the captured views'
 * tags and schedules a first pass. setArticle, or setVariable with BR.article, stores the article,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets the dirty word to 0x2.
 * executeBindings takes and clears the dirty word under the lock; if either bit was set it reads
 * the article and writes its display name, title and two formatted counts into text views. The
 * dirty word is the only shared mutable state, and every access to it is under synchronized(this).
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.util.StringUtils2;

public class ItemArticleLayoutBindingImpl extends ItemArticleLayoutBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots for the views found by id (slots 5 to 9). Slot 0 is
     * the root and slots 1 to 4 are the bound views mapBindings finds by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView txtDisplayName;
    /**
     * Pending-change bits: 0x1 means the article was set, 0x2 means a full invalidation. Any
     * non-zero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.img_cover, 6);
        sViewsWithIds.put(R.id.img_article_favorite, 7);
        sViewsWithIds.put(R.id.tc_article_tag, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.article returns false, which tells the caller the variable was not
        // applied.
        if (BR.article != variableId) {
            return false;
        }
        setArticle((Article) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the same lock setArticle uses. A setArticle that
        // arrives mid-pass therefore sets a fresh bit and causes another pass instead of being
        // cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = this.article;
        String displayName = null;
        // Mask 3 covers both bits. After setArticle alone, 1 & 3 = 1; after invalidateAll, 2 & 3 =
        // 2. Either way the texts are recomputed.
        long articleChanged = dirtyFlags & 3;
        String title;
        String favoriteCountText;
        String commentCountText;
        if (articleChanged != 0) {
            int favoriteCount = 0;
            int commentCount;
            // With a null article the title and display name stay null and both counts are
            // formatted from 0, so the views are still written rather than left with stale text.
            if (article != null) {
                displayName = article.getDisplayName();
                title = article.getTitle();
                favoriteCount = article.getFavoriteCount();
                commentCount = article.getCommentCount();
            } else {
                title = null;
                commentCount = 0;
            }
            favoriteCountText = StringUtils2.formatCount(favoriteCount);
            commentCountText = StringUtils2.formatCount(commentCount);
        } else {
            favoriteCountText = null;
            title = null;
            commentCountText = null;
        }
        // Views are written only when a masked bit was pending. With no change, none of the views
        // is touched.
        if (articleChanged != 0) {
            TextViewBindingAdapter.setText(this.txtDisplayName, displayName);
            TextViewBindingAdapter.setText(this.dateText, commentCountText);
            TextViewBindingAdapter.setText(this.authorText, favoriteCountText);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The word is assigned, not OR-ed, so a pending 0x1 is absorbed. That is harmless
            // because 0x2 also falls inside mask 3, and the next pass rebinds everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public ItemArticleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 10 matches the highest slot, 9, used by sViewsWithIds and the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemArticleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in its parameter order, and the base keeps titleText from slot 4,
        // dateText from slot 3 and authorText from slot 1. Slot 2 is not passed up; it is kept
        // here as txtDisplayName.
        super(bindingComponent, root, 0, (View) bindings[9], (ImageView) bindings[7], (RoundedImageView) bindings[6], (LinearLayout) bindings[5], (TagContainerLayout) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        // Starts with every bit set. invalidateAll, called below, then replaces the value with 2.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Once a view is held in a field, its tag is cleared so it keeps no leftover binding
        // marker.
        this.rootLayout.setTag(null);
        this.txtDisplayName = (TextView) bindings[2];
        this.txtDisplayName.setTag(null);
        this.dateText.setTag(null);
        this.authorText.setTag(null);
        this.titleText.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Schedules the first pass so the views get their values even if setArticle is never
        // called.
        invalidateAll();
    }

    /**
     * The article is stored before the dirty bit is set, so the scheduled pass reads the new
     * value. notifyPropertyChanged tells BR.article listeners, and requestRebind schedules
     * executeBindings.
     */
    public void setArticle(@Nullable Article article) {
        this.article = article;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no observable fields are registered and a field change never
     * triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
}
