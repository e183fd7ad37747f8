/*
 * Binds an Article to a search result row: the avatar gets the author's customer id and display
 * name, and TextViews get the display name and the formatted comment and favourite counts.
 * setArticle sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears both under the
 * lock and updates every bound view when either is present. The layout has no observable fields,
 * so only these two paths lead to a rebind.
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

public class ItemSearchArticleBindingImpl extends ItemSearchArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 14 are views found by id; slots 0 to 4 are the root and the views that carry
        // binding expressions.
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.layout_avatar, 6);
        sViewsWithIds.put(R.id.layout_bgc_top, 7);
        sViewsWithIds.put(R.id.txt_title, 8);
        sViewsWithIds.put(R.id.bgc_txt_subtitle, 9);
        sViewsWithIds.put(R.id.ugc_txt_subtitle, 10);
        sViewsWithIds.put(R.id.layout_cover, 11);
        sViewsWithIds.put(R.id.icon_video_play, 12);
        sViewsWithIds.put(R.id.img_cover, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }

    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView mTxtDisplayName;
    // status
    private long mDirtyFlags = -1L;

    public ItemSearchArticleBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Fifteen slots: 0 to 4 for tagged views and 5 to 14 for the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemSearchArticleBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Views go to the superclass by position, mixing id-mapped slots with bound slots 1, 3 and
        // 4, so the index order here must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[9], (android.view.View) bindings[14], (android.widget.ImageView) bindings[12], (com.torderio.cn.productzone.ui.widget.AvatarView) bindings[1], (com.makeramen.roundedimageview.RoundedImageView) bindings[13], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[5], (android.widget.RelativeLayout) bindings[11], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10]);
        // Clearing the tags used during view lookup leaves the bound views without a leftover
        // binding tag.
        this.avatarView.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTxtDisplayName = (android.widget.TextView) bindings[2];
        this.mTxtDisplayName.setTag(null);
        this.commentCountText.setTag(null);
        this.favoriteCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidation bit; both it and the article bit 0x1 fall inside the 0x3
            // mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns
        // false.
        if (BR.article == variableId) {
            // The value is cast to Article, so a non-null object of another type throws
            // ClassCastException.
            setArticle((com.torderio.cn.productzone.model.article.Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(@Nullable com.torderio.cn.productzone.model.article.Article Article) {
        this.article = Article;
        synchronized (this) {
            // ORs in 0x1 and keeps any pending invalidation bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        // Schedules the rebind instead of running it now, so repeated calls collapse into one
        // executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable fields, so no change notice is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and zero under the lock, so a flag set during this pass survives for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String displayName = null;
        String avatarCustomerId = null;
        com.torderio.cn.productzone.model.article.Article article = this.article;
        String favoriteCountString = null;
        String commentCountString = null;

        // 0x3 covers the article bit 0x1 and the invalidation bit 0x2; either one triggers a full
        // recompute of all four values.
        if ((dirtyFlags & 0x3L) != 0) {
            int favoriteCount = 0;
            int commentCount = 0;

            // With a null article the names stay null and both counts stay 0, so formatCount is
            // still called with 0 and the count views are still given text.
            if (article != null) {
                // read article.displayName
                displayName = article.getDisplayName();
                // read article.createdBy
                avatarCustomerId = article.getCreatedBy();
                // read article.favoriteCount
                favoriteCount = article.getFavoriteCount();
                // read article.commentCount
                commentCount = article.getCommentCount();
            }
            // read StringUtils2.formatCount(favoriteCount)
            favoriteCountString = StringUtils2.formatCount(favoriteCount);
            // read StringUtils2.formatCount(commentCount)
            commentCountString = StringUtils2.formatCount(commentCount);
        }
        // Shares the mask of the read step above, so views are written only when values were just
        // recomputed, never with the null defaults of an unrelated pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar is given the customer id first and the username second; both may be null
            // when there is no article.
            this.avatarView.setCustomerID(avatarCustomerId);
            this.avatarView.setUsername(displayName);
            TextViewBindingAdapter.setText(this.mTxtDisplayName, displayName);
            TextViewBindingAdapter.setText(this.commentCountText, commentCountString);
            TextViewBindingAdapter.setText(this.favoriteCountText, favoriteCountString);
        }
    }
}
