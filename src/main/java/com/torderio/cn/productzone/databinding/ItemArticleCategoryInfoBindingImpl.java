/*
 * Binds an Article to the title, author and content text views of a sixteen-slot layout.
 * setArticle, or setVariable with BR.article, stores the article in mArticle and sets dirty bit 0,
 * while invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock. If
 * either bit was set, it reads three getters and writes all three texts. Changes inside an Article
 * are not observed, so they appear only after setArticle or invalidateAll.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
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

public class ItemArticleCategoryInfoBindingImpl extends ItemArticleCategoryInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 follow the base constructor's argument order. The base class's actions
        // field receives slot 6 (layout_author), and slots 2, 5 and 13 are passed but not kept.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.layout_header, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.actions, 5);
        sViewsWithIds.put(R.id.layout_author, 6);
        sViewsWithIds.put(R.id.share_layout, 7);
        sViewsWithIds.put(R.id.like_layout, 8);
        sViewsWithIds.put(R.id.comment_layout, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.title_view, 11);
        sViewsWithIds.put(R.id.author_view, 12);
        sViewsWithIds.put(R.id.follow_button, 13);
        sViewsWithIds.put(R.id.date_view, 14);
        sViewsWithIds.put(R.id.content_view, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemArticleCategoryInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root sits at 0, plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemArticleCategoryInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order. The base's four ImageView parameters take slots 2 to 5, and its
        // LinearLayout parameters take slots 6 to 9.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting bit 1 means the first executeBindings writes all three texts even before an
        // article is set; with no article, each text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces any pending bits rather than ORing them. The 0x3 mask in
            // executeBindings treats bit 0 and bit 1 alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.article is accepted. A value of another type fails the cast with a
        // ClassCastException.
        if (BR.article == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(@Nullable Article article) {
        // mArticle is assigned outside the lock; only the flag update is synchronized.
        this.mArticle = article;
        synchronized(this) {
            // Bit 0 marks the article as replaced. The next executeBindings consumes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setArticle that races with this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy makes the three reads below use one article, even if setArticle runs
        // meanwhile.
        Article article = mArticle;
        String articleTitle = null;
        String articleContentbrief = null;
        String articleDisplayName = null;

        // Either bit triggers a refresh. For example, after setArticle alone dirtyFlags is 0x1,
        // and 0x1 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null article leaves all three strings null, which clears the texts.
                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.contentbrief
                    articleContentbrief = article.getContentbrief();
                    // read article.displayName
                    articleDisplayName = article.getDisplayName();
                }
            // title goes to titleView, contentbrief to contentView and displayName to authorView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, articleContentbrief);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, articleDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
