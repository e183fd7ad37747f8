/*
 * Declares the binding for one message comment row. It has eleven public view fields, which the
 * constructor sets once, and a protected message field that subclasses fill. A subclass maps the
 * inflated layout and passes the views to the constructor by position.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.SquareImageView;

/**
 * Row for one message. The message variable holds the Message it shows.
 */
abstract public class ItemMessageCommentNewBinding extends ViewDataBinding {

    // variables
    protected Message message;
    /**
     * Like every view field below, this is final and set only in the constructor.
     */
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final SquareImageView imageCover;
    @NonNull
    public final RelativeLayout layoutOne;
    @NonNull
    public final RelativeLayout layoutTwo;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;

    /**
     * Thirteen views arrive by position. imageUnread sits between imageTwo and imageCover, and
     * layoutContent between layoutOne and layoutTwo. Same-typed swaps compile silently.
     */
    protected ItemMessageCommentNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar
        , ImageView imageOne
        , ImageView imageTwo
        , ImageView imageUnread
        , SquareImageView imageCover
        , RelativeLayout layoutOne
        , RelativeLayout layoutContent
        , RelativeLayout layoutTwo
        , TextView textOne
        , TextView textTwo
        , TextView textThree
        , TextView textFour
        , TextView textFive
        ) {
        // The bindingComponent arrives as a plain Object and is cast here. The localFieldCount is
        // passed on to ViewDataBinding unchanged.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // Thirteen view arguments come in, but only eleven fields are assigned. imageUnread and
        // layoutContent are accepted and not kept here.
        this.avatar = avatar;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        // imageCover takes the fifth view argument, so imageUnread is skipped.
        this.imageCover = imageCover;
        this.layoutOne = layoutOne;
        // layoutTwo takes the eighth view argument, so layoutContent is skipped.
        this.layoutTwo = layoutTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    }
