/*
 * Binds one timeline article card. setArticle stores the article and flags it dirty, and
 * executeBindings later copies the author, activity name, date, city and location into the card's
 * views and switches between an image grid and a video panel. Inflation maps 40 view slots, hands
 * 38 of them to the superclass and keeps two panel views in this class. The setter, invalidateAll,
 * hasPendingBindings and executeBindings all share the mDirtyFlags word, and every change after
 * its initializer happens inside synchronized(this).
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.LikeUserListView;
import com.torderio.cn.productzone.ui.widget.grid.NineGridlayout;

public class ItemTimelineArticleBindingImpl extends ItemTimelineArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Adding a view here means giving it slot 40 and raising the 40 passed to mapBindings.
        sViewsWithIds.put(R.id.linOut_cusInfo, 9);
        sViewsWithIds.put(R.id.txt_job_title, 10);
        sViewsWithIds.put(R.id.img_honorary_title, 11);
        sViewsWithIds.put(R.id.txt_publish_failed, 12);
        sViewsWithIds.put(R.id.txt_publish_status, 13);
        sViewsWithIds.put(R.id.layout_publish_failed, 14);
        sViewsWithIds.put(R.id.txt_republish, 15);
        sViewsWithIds.put(R.id.txt_delete, 16);
        sViewsWithIds.put(R.id.txt_content, 17);
        sViewsWithIds.put(R.id.lin_bgc, 18);
        sViewsWithIds.put(R.id.img_bgc, 19);
        sViewsWithIds.put(R.id.tv_bgc_content, 20);
        sViewsWithIds.put(R.id.txt_option, 21);
        sViewsWithIds.put(R.id.layout_images, 22);
        sViewsWithIds.put(R.id.img_video, 23);
        sViewsWithIds.put(R.id.txt_opt_copy, 24);
        sViewsWithIds.put(R.id.txt_opt_download, 25);
        sViewsWithIds.put(R.id.txt_opt_video_download, 26);
        sViewsWithIds.put(R.id.img_article_favorite, 27);
        sViewsWithIds.put(R.id.linOut_favourite_user, 28);
        sViewsWithIds.put(R.id.txt_article_favourite_count, 29);
        sViewsWithIds.put(R.id.image_more, 30);
        sViewsWithIds.put(R.id.txt_comment_count, 31);
        sViewsWithIds.put(R.id.linOut_comment, 32);
        sViewsWithIds.put(R.id.layout_comment, 33);
        sViewsWithIds.put(R.id.edit_comment, 34);
        sViewsWithIds.put(R.id.txt_send, 35);
        sViewsWithIds.put(R.id.txt_see_all, 36);
        sViewsWithIds.put(R.id.layout_location, 37);
        sViewsWithIds.put(R.id.ll_geo_include, 38);
        sViewsWithIds.put(R.id.layout_actions, 39);
    }

    /**
     * Video panel container from slot 4. executeBindings sets it to VISIBLE or GONE together with
     * mImgPanel.
     */
    @NonNull
    private final RelativeLayout mLayoutPanel;
    @NonNull
    private final ImageView mImgPanel;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 2 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    public ItemTimelineArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 slots. Slots 0 to 8 are tagged views, and 4 and 5 form the video panel kept in this
        // class. Slots 9 to 39 are id-only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ItemTimelineArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The argument order must match the superclass constructor exactly. Two views of the same
        // type swapped here still compile and bind the wrong view, and a mismatched type fails
        // with ClassCastException at inflation.
        super(bindingComponent, root, 0
                , (EditText) bindings[34]
                , (NineGridlayout) bindings[7]
                , (ImageView) bindings[30]
                , (TextView) bindings[27]
                , (ImageView) bindings[19]
                , (AvatarView) bindings[1]
                , (ImageView) bindings[11]
                , (ImageView) bindings[23]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[9]
                , (LikeUserListView) bindings[28]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[20]
                , (TextView) bindings[6]
                , (TextView) bindings[29]
                , (TextView) bindings[2]
                , (TextView) bindings[31]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[10]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[21]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[35]
                , (TextView) bindings[8]
                , (TextView) bindings[36]
                , (LinearLayout) bindings[37]
                , (LinearLayout) bindings[38]
                , (LinearLayout) bindings[39]
        );
        // mapBindings has already read these tags to fill the slots, so they are cleared here.
        this.imageGrid.setTag(null);
        this.avatarView.setTag(null);
        this.extraLayout.setTag(null);
        this.mLayoutPanel = (RelativeLayout) bindings[4];
        this.mLayoutPanel.setTag(null);
        this.mImgPanel = (ImageView) bindings[5];
        this.mImgPanel.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // This call must come last. It schedules the first executeBindings, which uses the panel
        // fields assigned just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is assigned, not OR-ed, so a pending article bit is dropped. That does no
            // harm, because executeBindings rebinds every view whenever either low bit is set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the lock, so a concurrent setArticle or executeBindings cannot
        // expose a half-written long.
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
        // Only BR.article is accepted. A non-Article value throws ClassCastException in the cast
        // below, and other ids return false.
        if (BR.article == variableId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(@Nullable Article article) {
        // Null is accepted. The next pass then shows empty strings for the activity name and
        // location, hides the video panel and shows the image grid.
        this.mArticle = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.article are notified first, and then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, because localFieldCount is 0. The empty switch never
        // matches, so false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A setArticle that arrives mid-bind
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mArticle is read once, so every view in this pass is bound from the same article even if
        // setArticle runs concurrently.
        Article article = mArticle;
        int imageGridVisibility = View.VISIBLE;
        // 0 is View.VISIBLE. The value is always overwritten before use, because it is computed
        // and applied under the same 0x3 mask.
        int panelVisibility = 0;
        String articleGetDisplayName = null;
        String articleGetCreatedBy = null;
        String articleGetActivityNameString = null;
        String articleGetCreatedDateString = null;
        String cityAndLocationString = null;

        // Either the article bit 0x1 or the invalidateAll bit 0x2 triggers a full recompute. There
        // is no finer per-field update.
        if ((dirtyFlags & 0x3L) != 0) {
            String articleGetGeoLocation = null;
            String articleGetCurrentCity = null;
            String articleGetActivityName = null;
            String articleGetCreatedDate = null;
            boolean articleIsShowVideoPlay = false;
            // With a null article every getter result stays null and the video flag stays false.
            if (article != null) {
                articleGetGeoLocation = article.getGeoLocation();
                articleGetCurrentCity = article.getCurrentCity();
                articleGetCreatedBy = article.getCreatedBy();
                articleGetDisplayName = article.getDisplayName();
                articleGetActivityName = article.getActivityName();
                articleGetCreatedDate = article.getCreatedDate();
                articleIsShowVideoPlay = article.isShowVideoPlay();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (articleIsShowVideoPlay) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // Plain concatenation with no separator. "Shanghai" and "Pudong" give
            // "ShanghaiPudong", and a null part is appended as an empty string.
            cityAndLocationString = (articleGetCurrentCity == null ? "" : articleGetCurrentCity)
                    + (articleGetGeoLocation == null ? "" : articleGetGeoLocation);
            // The activity name gets a leading "#", so "Yoga" becomes "#Yoga" and null becomes
            // an empty string.
            articleGetActivityNameString = articleGetActivityName == null ? "" : "#" + articleGetActivityName;
            // The created-date string and a one-element array holding true go to
            // DateTimeUtils.formatRelativeTime. A null article passes a null date.
            articleGetCreatedDateString = com.torderio.cn.productzone.util.DateTimeUtils.formatRelativeTime(articleGetCreatedDate, new boolean[]{true});
            // The video panel is shown in place of the image grid when a video is played.
            panelVisibility = articleIsShowVideoPlay ? View.VISIBLE : View.GONE;
            // imageGridVisibility stays View.VISIBLE unless a video plays. The grid
            // and the panel are therefore never both visible.
            if (articleIsShowVideoPlay) {
                imageGridVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageGrid.setVisibility(imageGridVisibility);
            // The avatar gets the creator id as its customer id and the display name as its
            // username.
            this.avatarView.setCustomerID(articleGetCreatedBy);
            this.avatarView.setUsername(articleGetDisplayName);
            this.mLayoutPanel.setVisibility(panelVisibility);
            this.mImgPanel.setVisibility(panelVisibility);
            TextViewBindingAdapter.setText(this.dateText, articleGetCreatedDateString);
            TextViewBindingAdapter.setText(this.titleText, articleGetActivityNameString);
            // countText shows the display name, the same value given to the avatar username.
            TextViewBindingAdapter.setText(this.countText, articleGetDisplayName);
            TextViewBindingAdapter.setText(this.noteText, cityAndLocationString);
        }
    }

    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}
