/*
 * Declares the views of an Article feed card as public final fields so code holding the binding
 * can reach each one directly. The single constructor first passes the component, root and local
 * field count to ViewDataBinding, then assigns each remaining argument to a field, several of them
 * under different names. No setter or executeBindings is declared here, so a concrete subclass
 * must supply ViewDataBinding's abstract methods.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.LikeUserListView;
import com.torderio.cn.productzone.ui.widget.grid.NineGridlayout;

/**
 * Feed card for an Article. mArticle is the slot for the Article shown.
 */
public abstract class ItemTimelineArticleBinding extends ViewDataBinding {

    /**
     * Not assigned in this class. It stays null until a subclass or code in the same package
     * writes it.
     */
    protected Article mArticle;

    /**
     * Typed as EditText, so the view passed first must be an EditText, unlike the TextView fields
     * below.
     */
    @NonNull
    public final EditText contentEdit;

    /**
     * Kept as the project's NineGridlayout type, so callers can use its own methods without
     * casting.
     */
    @NonNull
    public final NineGridlayout imageGrid;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView moreImage;

    /**
     * The AvatarView argument sits between favorImage2 and favorImage, so the image arguments
     * around it are easy to swap.
     */
    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView likeImage;

    @NonNull
    public final ImageView commentImage;

    /**
     * Takes the LinearLayout argument right after outerLayout, not the first LinearLayout in the
     * list.
     */
    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout midLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout tagLayout;

    /**
     * Filled from likeUserListView, which sits between tagLayout and extraLayout in the parameter
     * list.
     */
    @NonNull
    public final LikeUserListView likeUsers;

    @NonNull
    public final LinearLayout extraLayout;


    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView countText;


    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView commentCountText;

    @NonNull
    public final TextView favorText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView sourceText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView roleText;


    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView noteText;

    /**
     * This and the three LinearLayouts after it are the last four arguments, following noteText.
     */
    @NonNull
    public final TextView txtSeeAll;

    @NonNull
    public final LinearLayout layoutLocation;

    @NonNull
    public final LinearLayout llGeoInclude;

    @NonNull
    public final LinearLayout layoutActions;
    /**
     * This takes thirty-four views in a fixed order, and only outerLayout gets no field. Most
     * arguments are TextViews or LinearLayouts, so a shifted argument still compiles and lands in
     * the wrong field.
     */
    protected ItemTimelineArticleBinding(Object bindingComponent, View root, int localFieldCount,
        EditText bodyEdit, NineGridlayout gridLayout, ImageView playImage, TextView nameText,
        ImageView favorImage2, AvatarView avatarView, ImageView favorImage,
        ImageView shareImage, LinearLayout outerLayout, LinearLayout topLayout, LinearLayout midLayout, LinearLayout bottomLayout,
        LinearLayout actionLayout, LinearLayout tagLayout, LikeUserListView likeUserListView, LinearLayout extraLayout, TextView dateText, TextView timeText,
        TextView titleText, TextView bodyText, TextView countText, TextView likeCountText,
        TextView shareCountText, TextView favorText,
        TextView tagText ,TextView sourceText,TextView authorText,TextView levelText,TextView roleText,TextView stateText,TextView hintText,
        TextView showText,TextView footerText,TextView noteText,
        TextView txtSeeAll, LinearLayout layoutLocation, LinearLayout llGeoInclude, LinearLayout layoutActions) {
        // A non-null component of any type other than DataBindingComponent fails this cast, so no
        // field is assigned.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // bodyEdit fills contentEdit and gridLayout fills imageGrid.
        this.contentEdit = bodyEdit;
        this.imageGrid = gridLayout;
        this.playImage = playImage;
        this.nameText = nameText;
        // The image fields take parameters of other names: favorImage2 fills moreImage, favorImage
        // fills likeImage and shareImage fills commentImage.
        this.moreImage = favorImage2;
        this.avatarView = avatarView;
        this.likeImage = favorImage;
        this.commentImage = shareImage;
        this.topLayout = topLayout;
        this.midLayout = midLayout;
        this.bottomLayout = bottomLayout;
        this.actionLayout = actionLayout;
        this.tagLayout = tagLayout;

        this.likeUsers = likeUserListView;
        this.extraLayout = extraLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.countText = countText;

        this.likeCountText = likeCountText;
        // shareCountText fills commentCountText, and showText fills moreText below. Match these by
        // position, not by name.
        this.commentCountText = shareCountText;
        this.favorText = favorText;
        this.tagText = tagText;
        // sourceText through roleText arrive as consecutive TextViews and are stored under their
        // own names.
        this.sourceText = sourceText;
        this.authorText = authorText;
        this.levelText = levelText;
        this.roleText = roleText;
        this.stateText=stateText;
        this.hintText=hintText;
        this.moreText=showText;
        this.footerText = footerText;
        this.noteText = noteText;
        // The last four arguments keep their own names.
        this.txtSeeAll = txtSeeAll;
        this.layoutLocation = layoutLocation;
        this.llGeoInclude = llGeoInclude;
        this.layoutActions = layoutActions;
    }

}
