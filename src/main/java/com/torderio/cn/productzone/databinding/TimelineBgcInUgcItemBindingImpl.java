/*
 * Shows an article's favourite and comment counts on a timeline card, formatted by
 * StringUtils2.formatCount. setArticle stores the bean in mArticlesBean, sets bit 0x1 and requests
 * a rebind, while invalidateAll sets 0x2. executeBindings copies and zeroes the flags under the
 * lock. If either bit is set, it formats both counts and writes them to the two tagged TextViews.
 * The constructor keeps slots 1 and 2 as its own count views and invalidates, so the first pass
 * formats counts of 0.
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
import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;
import com.torderio.cn.productzone.util.StringUtils2;

public class TimelineBgcInUgcItemBindingImpl extends TimelineBgcInUgcItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 and 2 are the count texts, so the id'd views start at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_article_content, 3);
        sViewsWithIds.put(R.id.txt_content, 4);
        sViewsWithIds.put(R.id.lin_bgc, 5);
        sViewsWithIds.put(R.id.img_bgc, 6);
        sViewsWithIds.put(R.id.tv_bgc_content, 7);
        sViewsWithIds.put(R.id.layout_favorite, 8);
        sViewsWithIds.put(R.id.img_favorite, 9);
        sViewsWithIds.put(R.id.layout_comment, 10);
        sViewsWithIds.put(R.id.img_comment, 11);
    }

    // The two count texts, found by their binding tags.
    @NonNull
    private final TextView commentView;
    @NonNull
    private final TextView favoriteView;
    private long mDirtyFlags = -1L;

    public TimelineBgcInUgcItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, two tagged texts and nine id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.article is accepted. Any other id returns false.
        if (BR.article == variableId) {

            // A non-null value of another type fails the cast with ClassCastException. Null is
            // stored, and both counts are then formatted from 0.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing under the same lock used by setArticle and invalidateAll means any bit set
            // after this point survives for the next pass.
            this.mDirtyFlags = 0;
        }
        // values
        java.lang.String strFavoriteCount = null;
        java.lang.String strCommentCount = null;
        // variables
        TimeLineTalentsListResponse.ListBean.ArticlesBean article = mArticlesBean;

        // The 0x3 mask is the article bit or the invalidate bit, and either one recomputes both
        // strings. With no bit set, the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            int favoriteCount = 0;
            int commentCount = 0;

            if (article != null) {
                // read article.favoriteCount
                favoriteCount = article.getFavoriteCount();
                // read article.commentCount
                commentCount = article.getCommentCount();
            }
            strFavoriteCount = StringUtils2.formatCount(favoriteCount);
            strCommentCount = StringUtils2.formatCount(commentCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, strCommentCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteView, strFavoriteCount);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing. 0x2 alone passes the 0x3 mask, so the next
            // pass still writes both counts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
    private TimelineBgcInUgcItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 arrives as authorView and slot 1 as timeView. The lines below keep the same two
        // views again as commentView and favoriteView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[6]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        // Clears the binding tags on the root and the two count views before setRootTag records
        // this binding on the root.
        this.rootLayout.setTag(null);
        this.commentView = (TextView) bindings[2];
        this.favoriteView = (TextView) bindings[1];
        this.commentView.setTag(null);
        this.favoriteView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public void setArticle(@Nullable TimeLineTalentsListResponse.ListBean.ArticlesBean Article) {
        this.mArticlesBean = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.article are notified before the rebind is queued. The view updates
        // happen later, in executeBindings.
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

}
