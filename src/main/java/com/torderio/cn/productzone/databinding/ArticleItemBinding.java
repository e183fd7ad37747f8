/*
 * Abstract data-binding base for an article row. Its constructor passes the binding component,
 * root view and local field count to ViewDataBinding and keeps three TextView references, while a
 * protected article field holds the row's model for subclasses.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.model.article.Article;

/**
 * Article list row whose only public views are the comment count, favourite count and title texts.
 */
public abstract class ArticleItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView commentCountText;

    @NonNull
    public final TextView favoriteCountText;

    @NonNull
    public final TextView titleText;

    /**
     * Nothing in this class assigns it, so it stays null until a subclass sets it.
     */
    protected Article article;

    /**
     * The _bindingComponent cast succeeds for null or a DataBindingComponent; any other object
     * throws ClassCastException.
     */
    protected ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View container, ImageView coverView, RoundedImageView avatarView, LinearLayout tagLayout, TagContainerLayout tagContainer, TextView commentCountText, TextView favoriteCountText, TextView titleText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.commentCountText = commentCountText;
        this.favoriteCountText = favoriteCountText;
        this.titleText = titleText;
    }
}
