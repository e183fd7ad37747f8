/*
 * Abstract base for an article category item layout, giving callers typed, final references to its
 * containers, images and text views, plus a protected Article slot. The constructor forwards the
 * binding component, root view and local field count to ViewDataBinding and then copies the
 * received views into the public fields. Not every constructor argument is kept: layoutHeader,
 * followButton and the ImageView passed as actions are accepted but never assigned.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;

public abstract class ItemArticleCategoryInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * Article this item shows. It is protected, so subclasses read and replace it directly instead
     * of going through an accessor.
     */
    protected Article mArticle;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout actions;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView authorView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView contentView;

    protected ItemArticleCategoryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ImageView layoutHeader
            , ImageView cover, ImageView avatar, ImageView actions, LinearLayout layoutAuthor, LinearLayout shareLayout
            , LinearLayout likeLayout, LinearLayout commentLayout, View divider, TextView titleView, TextView authorView, TextView followButton
            , TextView dateView, TextView contentView) {
        // The component arrives as Object and is cast here. null passes through, but a non-null
        // object of any other type throws ClassCastException before any field is set.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.cover = cover;
        this.avatar = avatar;
        this.actions = layoutAuthor;
        this.shareLayout = shareLayout;
        this.likeLayout = likeLayout;
        this.commentLayout = commentLayout;
        this.divider = divider;
        this.titleView = titleView;
        this.authorView = authorView;
        this.dateView = dateView;
        this.contentView = contentView;

    }

}
