/*
 * Gives a message list item typed access to its avatar, images, three rows, panel, action bar and
 * text views for name, time, content and the like, comment and share counts. The constructor
 * forwards component, root and local field count to ViewDataBinding, then assigns the fourteen
 * public view fields; a protected Message field is left for subclasses to fill.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.SquareImageView;

public abstract class MessageItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * Starts null and nothing here assigns it, so only subclasses set the message.
     */
    protected Message mMessage;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final ImageView image;
    @NonNull
    public final SquareImageView photo;
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final LinearLayout row3;
    @NonNull
    public final RelativeLayout panel;
    @NonNull
    public final LinearLayout actions;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final TextView shareCount;

    /**
     * Arguments are matched by position, and many share a type, so a swapped argument binds the
     * wrong view without any error.
     */
    protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar, ImageView image, ImageView picture, SquareImageView photo, LinearLayout row1
        , LinearLayout row2, LinearLayout row3, RelativeLayout panel, LinearLayout actions, TextView name
        , TextView nameView, TextView timeView, TextView contentView, TextView likeCount, TextView commentCount
        , TextView shareCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.avatar = avatar;
        this.image = image;
        this.photo = photo;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.panel = panel;
        this.actions = actions;
        this.nameView = nameView;
        this.timeView = timeView;
        this.contentView = contentView;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.shareCount = shareCount;

    }

}
