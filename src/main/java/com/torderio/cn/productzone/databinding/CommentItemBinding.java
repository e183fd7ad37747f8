/*
 * Holds the views of a comment row as public final fields for code that fills the row. A subclass
 * maps the layout's views and passes them to the protected constructor, which only stores them,
 * after ViewDataBinding takes the component, root and observed-field count. The field names come
 * in three sets: bare names, iv_/tv_ style names and img_/txt_ style names. CommentItemBindingImpl
 * fills all three sets from shared views, so writing through one name changes what the others
 * show.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class CommentItemBinding extends ViewDataBinding {

    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final TextView contentText;
    /**
     * divider and viewDivider are typed as plain View, so only View methods such as visibility
     * apply to them.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView emojiIcon;
    /**
     * imgAttachment and ivAttachment are plain Views as well, and CommentItemBindingImpl gives
     * both the same slot.
     */
    @NonNull
    public final View imgAttachment;
    @NonNull
    public final AvatarView imgAvatar;
    @NonNull
    public final ImageView imgRateEmoji;
    @NonNull
    public final View ivAttachment;
    @NonNull
    public final AvatarView ivAvatar;
    @NonNull
    public final ImageView ivRateEmoji;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvQuestionTime;
    @NonNull
    public final TextView tvRateTime;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtMore;
    @NonNull
    public final TextView txtNickname;
    @NonNull
    public final TextView txtQuestionTime;
    @NonNull
    public final TextView txtRateTime;
    @NonNull
    public final View viewDivider;

    /**
     * Parameters are taken by position and most share a type. Passing two TextViews in swapped
     * order compiles but ties each field to the wrong view, so a subclass must follow this exact
     * order.
     */
    protected CommentItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AvatarView avatar
            , TextView contentText
            , View divider
            , ImageView emojiIcon
            , View imgAttachment
            , AvatarView imgAvatar
            , ImageView imgRateEmoji
            , View ivAttachment
            , AvatarView ivAvatar
            , ImageView ivRateEmoji
            , TextView nameText
            , TextView timeText
            , TextView tvContent
            , TextView tvMore
            , TextView tvName
            , TextView tvQuestionTime
            , TextView tvRateTime
            , TextView txtContent
            , TextView txtMore
            , TextView txtNickname
            , TextView txtQuestionTime
            , TextView txtRateTime
            , View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.contentText = contentText;
        this.divider = divider;
        this.emojiIcon = emojiIcon;
        this.imgAttachment = imgAttachment;
        this.imgAvatar = imgAvatar;
        this.imgRateEmoji = imgRateEmoji;
        this.ivAttachment = ivAttachment;
        this.ivAvatar = ivAvatar;
        this.ivRateEmoji = ivRateEmoji;
        this.nameText = nameText;
        this.timeText = timeText;
        this.tvContent = tvContent;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.tvQuestionTime = tvQuestionTime;
        this.tvRateTime = tvRateTime;
        this.txtContent = txtContent;
        this.txtMore = txtMore;
        this.txtNickname = txtNickname;
        this.txtQuestionTime = txtQuestionTime;
        this.txtRateTime = txtRateTime;
        this.viewDivider = viewDivider;
    }

}
