/*
 * Abstract binding for a waterfall-style item that exposes an image, an avatar, a container and
 * six text views named for title, content, time and the like, comment and share counts, plus an
 * Article for a subclass to bind. The constructor casts the binding component for the superclass
 * and copies each view argument into its final field, except layoutRoot, which it does not keep.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class ItemUgcWaterFallLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Protected so a subclass can store and read the bound article.
     */
    protected Article mArticle;

    @NonNull
    public final ImageView image;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final TextView shareCount;

    protected ItemUgcWaterFallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, AvatarView avatar, LinearLayout layoutRoot, LinearLayout container
        , TextView titleView, TextView contentView, TextView timeView, TextView likeCount, TextView commentCount
        , TextView shareCount
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.image = image;
        this.avatar = avatar;
        this.container = container;
        this.titleView = titleView;
        this.contentView = contentView;
        this.timeView = timeView;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.shareCount = shareCount;

    }

}
