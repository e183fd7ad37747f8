/*
 * Abstract base binding for one comment row. A subclass constructor passes in the root, a binding
 * component and the views it has already found, and each view is stored once in a public final
 * field, so the set of views cannot change after construction. The protected comment slot is kept
 * apart from the views, and assigning it does not touch any view by itself.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.comment.v2.BaseComment;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.EllipsizeTextView;

public abstract class ItemUbgcCommentLayoutBinding extends android.databinding.ViewDataBinding {
    /**
     * The comment currently bound. It is null until a subclass sets it.
     */
    protected BaseComment mComment;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final EllipsizeTextView contentText;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.view.View bottomDivider;
    /**
     * All nine views are kept. divider and bottomDivider are plain Views, so any view type may
     * fill them, while contentText must be an EllipsizeTextView.
     */
    protected ItemUbgcCommentLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , AvatarView avatar
        , LinearLayout headerLayout
        , LinearLayout bodyLayout
        , TextView nameText
        , TextView timeText
        , EllipsizeTextView contentText
        , TextView likeText
        , View divider
        , View bottomDivider
    ) {
        // The untyped component is cast before anything else runs. A non-null object that is not a
        // DataBindingComponent throws ClassCastException before any view field is assigned, while
        // null passes the cast.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.likeText = likeText;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
    }
}
