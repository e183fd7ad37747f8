/*
 * Holds the views of a comment row for subclasses to bind: an avatar, a container layout, and
 * name, time and content text views, plus two protected Comment slots. The constructor passes the
 * binding component, root and field count to ViewDataBinding, and keeps only five of its ten view
 * arguments.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.comment.Comment;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class ItemGroupCommentLayoutBinding extends ViewDataBinding {

    /**
     * mComment is the slot that the shown subclass writes in setComment and reads in
     * executeBindings. Neither method touches the separate comment field below.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.comment.Comment mComment;

    @NonNull public final AvatarView avatar;

    @NonNull public final LinearLayout container;

    /**
     * Not set by this constructor, so it stays null until a subclass assigns it.
     */
    protected Comment comment;

    @NonNull public final TextView nameText;

    @NonNull public final TextView timeText;

    @NonNull public final TextView contentText;

    /**
     * timeText holds the view passed as subCommentText. deleteButton, articleCommentLike,
     * bottomContainer and both like texts are accepted and dropped.
     */
    protected ItemGroupCommentLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView deleteButton, ImageView articleCommentLike, AvatarView avatar,
        LinearLayout bottomContainer, LinearLayout container, TextView articleCommentLikeText,
        TextView articleCommentUnlikeText, TextView nameText, TextView subCommentText, TextView contentText) {
        // The cast succeeds for null or a DataBindingComponent. Any other object throws
        // ClassCastException here.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.nameText = nameText;
        this.timeText = subCommentText;
        this.contentText = contentText;
    }
}
