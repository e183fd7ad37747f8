/*
 * Binds an Article to a recommended-article item. The constructor maps 15 view slots, keeps the
 * root, resets lookup tags and calls invalidateAll so a first pass runs. setArticle, reached
 * directly or through setVariable with BR.article, stores the article and sets dirty bit 0x1.
 * executeBindings clears the flags under the lock and, when bit 0x1 or 0x2 was set, reads the
 * topic name, title, brief, favorite count and comment count and writes them into five text views,
 * turning the counts into strings with String.valueOf.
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

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.Article;

public class ItemHomeRecommendBindingImpl extends ItemHomeRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 to 14 come from this table; slots 0 to 5 are the root and the five text views
        // executeBindings writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.article_root, 6);
        sViewsWithIds.put(R.id.top_space, 7);
        sViewsWithIds.put(R.id.img_cover, 8);
        sViewsWithIds.put(R.id.layout_favorite, 9);
        sViewsWithIds.put(R.id.img_favorite, 10);
        sViewsWithIds.put(R.id.layout_comment, 11);
        sViewsWithIds.put(R.id.img_comment, 12);
        sViewsWithIds.put(R.id.view_line, 13);
        sViewsWithIds.put(R.id.recommend_img, 14);
    }

    /**
     * The root LinearLayout from slot 0.
     */
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Every bit starts set until the constructor's invalidateAll assigns 2.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 sizes the array for slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemHomeRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Each cast must match the view at that slot or a ClassCastException is thrown; local
        // field count 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[12]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[14]
                , (View) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[13]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Resets the lookup tags on the root and the five text views written later.
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // Forces a first pass; with no article the three strings are null and both counts show
        // "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1, but 2 alone passes the 0x3 test in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left means executeBindings has not yet run for the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the value
        // was not taken.
        if (BR.article == variableId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(@Nullable Article article) {
        this.mArticle = article;
        // ORing keeps a pending 0x2 from invalidateAll.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        // Callbacks hear of BR.article first; requestRebind then schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setArticle arriving mid-pass leaves a bit
        // for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String articleGetTopicNameString = null;
        String articleGetContentbriefString = null;
        String articleGetTitleString = null;
        String articleGetFavoriteCountString = null;
        String articleGetCommentCountString = null;
        Article article = mArticle;
        int articleGetFavoriteCount = 0;
        String articleGetTopicName = null;
        int articleGetCommentCount = 0;
        String articleGetContentbrief = null;
        String articleGetTitle = null;

        // Either bit in 0x3 triggers the reads; flags 1 after setArticle give 1 & 3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null article leaves the three strings null and both counts 0.
            if (article != null) {
                articleGetTopicName = article.getTopicName();
                articleGetTitle = article.getTitle();
                articleGetContentbrief = article.getContentbrief();
                articleGetFavoriteCount = article.getFavoriteCount();
                articleGetCommentCount = article.getCommentCount();
            }
            articleGetTopicNameString = articleGetTopicName;
            articleGetContentbriefString = articleGetContentbrief;
            articleGetTitleString = articleGetTitle;
            // A favorite count of 12 becomes "12", and a missing article gives "0".
            articleGetFavoriteCountString = String.valueOf(articleGetFavoriteCount);
            articleGetCommentCountString = String.valueOf(articleGetCommentCount);
        }
        // The same mask guards the writes, so the views are untouched when no bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, articleGetCommentCountString);
            TextViewBindingAdapter.setText(this.authorText, articleGetFavoriteCountString);
            TextViewBindingAdapter.setText(this.dateText, articleGetContentbriefString);
            TextViewBindingAdapter.setText(this.countText, articleGetTitleString);
            TextViewBindingAdapter.setText(this.tagText, articleGetTopicNameString);
        }
    }

    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}
