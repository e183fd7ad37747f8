/*
 * Abstract base binding for a search-result article item, exposing its views as final public
 * fields assigned once in the constructor, plus a protected nullable article for subclasses. The
 * binding component, root and local field count go to ViewDataBinding first, and then the views
 * are stored from the positional parameters.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class ItemSearchArticleBinding extends ViewDataBinding {

    @NonNull
    public final TextView briefText;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final LinearLayout valueLayout;
    @NonNull
    public final LinearLayout commentsButton;
    @NonNull
    public final LinearLayout imageContainer;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final TextView favoriteCountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView favoriteButton;

    /**
     * Nullable and never assigned in this class, so it stays null unless a subclass sets it.
     */
    @Nullable
    protected Article article;

    /**
     * Thirteen views arrive by position; every one is stored except layoutCover, which has no
     * field.
     */
    protected ItemSearchArticleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView briefText
            , View divider
            , ImageView videoIcon
            , AvatarView avatarView
            , RoundedImageView coverImage
            , LinearLayout valueLayout
            , LinearLayout commentsButton
            , LinearLayout imageContainer
            , RelativeLayout layoutCover
            , TextView commentCountText
            , TextView favoriteCountText
            , TextView titleText
            , TextView contentText) {
        // Runs before any field is stored, as Java requires, so the final view fields are still
        // unset while ViewDataBinding initializes.
        super(_bindingComponent, _root, _localFieldCount);
        this.briefText = briefText;
        this.divider = divider;
        this.videoIcon = videoIcon;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.valueLayout = valueLayout;
        this.commentsButton = commentsButton;
        this.imageContainer = imageContainer;
        this.commentCountText = commentCountText;
        this.favoriteCountText = favoriteCountText;
        this.titleText = titleText;
        this.contentText = contentText;
        this.favoriteButton = briefText;
    }

}
