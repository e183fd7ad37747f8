/*
 * Shows an article's title, brief and abbreviated favourite and comment counts on a card.
 * setArticle stores the bean in articleItem, sets the article bit and requests a rebind.
 * executeBindings later copies and zeroes the flags under the lock, reads the bean, and writes all
 * four TextViews when either bit is set. The constructor invalidates so that the first pass writes
 * text even before any article arrives.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;
import com.torderio.cn.productzone.util.StringUtils2;

/**
 * Binds one article card to an ArticlesBean, set through setArticle or BR.article. Dirty bit
 * 0x1 marks a new article and bit 0x2 a full invalidation.
 */
public class TimelineArticleItemBindingImpl extends TimelineArticleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only ids without a binding expression are listed here. Slot 0 is the root and slots 1 to
        // 4 are the tagged text views, so numbering starts at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_article_content, 5);
        sViewsWithIds.put(R.id.layout_favorite, 6);
        sViewsWithIds.put(R.id.img_favorite, 7);
        sViewsWithIds.put(R.id.layout_comment, 8);
        sViewsWithIds.put(R.id.img_comment, 9);
        sViewsWithIds.put(R.id.layout_recommend_read_activity, 10);
        sViewsWithIds.put(R.id.img_bg, 11);
    }

    private long mDirtyFlags = -1;

    public TimelineArticleItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TimelineArticleItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to parameters by type, not by number. Slot 11 becomes coverImage, slot 4
        // becomes commentCountText and slot 1 becomes titleText.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (CardView) bindings[10]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.commentCountText.setTag(null);
        this.favoriteCountText.setTag(null);
        this.briefText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone still passes the 0x3 mask, so the next pass
                // rewrites every text just as the article bit would.
                mDirtyFlags = 2;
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
        if (BR.article == variableId) {
            setArticle((TimeLineTalentsListResponse.ListBean.ArticlesBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies then zeroes under the lock. A setArticle arriving while the views are being
            // updated sets a fresh bit and triggers another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeLineTalentsListResponse.ListBean.ArticlesBean article = this.articleItem;
        String articleContentbrief = null;
        String stringArticleFavoriteCountJavaLangString = null;
        String articleTitle = null;
        String stringArticleCommentCountJavaLangString = null;
        int articleFavoriteCount = 0;
        int articleCommentCount = 0;

        // 0x3 covers both the article bit and the invalidate bit, so either one recomputes all
        // four values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null article, the strings stay null and both counts stay 0, so the count
                // texts show toAbbr(0).
                if (article != null) {
                    // read article.contentbrief
                    articleContentbrief = article.getContentbrief();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.favoriteCount
                    articleFavoriteCount = article.getFavoriteCount();
                    // read article.commentCount
                    articleCommentCount = article.getCommentCount();
                }


                // read StringUtils2.toAbbr(article.favoriteCount)
                stringArticleFavoriteCountJavaLangString = StringUtils2.toAbbr(articleFavoriteCount);
                // read StringUtils2.toAbbr(article.commentCount)
                stringArticleCommentCountJavaLangString = StringUtils2.toAbbr(articleCommentCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // one, so repeated passes with an unchanged article do not reset the views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, stringArticleCommentCountJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteCountText, stringArticleFavoriteCountJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.briefText, articleContentbrief);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
    }
    public void setArticle(@Nullable TimeLineTalentsListResponse.ListBean.ArticlesBean Article) {
        // Stored before the bit is set, so the pass triggered below reads the new bean.
        this.articleItem = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for BR.article are notified before the rebind is requested.
        notifyPropertyChanged(BR.article);
        // requestRebind does nothing while a rebind is already pending. Several setArticle calls
        // before the next frame therefore lead to one executeBindings, which uses the last bean.
        super.requestRebind();
    }
}
