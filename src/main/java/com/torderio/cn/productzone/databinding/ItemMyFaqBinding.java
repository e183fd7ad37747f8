/*
 * Holds the view references of an item in the user's own FAQ list, plus a protected QuestionV2
 * slot. The constructor forwards the component, root and observable field count to ViewDataBinding
 * and copies nine of the view arguments into final fields that callers read directly.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class ItemMyFaqBinding extends android.databinding.ViewDataBinding {
    /**
     * Bound question data; nothing shown here assigns it, so it stays null unless a subclass sets
     * it.
     */
    protected QuestionV2 mQuestion;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView replyCountText;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final TextView viewCountText;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final ImageView moreImage;
    /**
     * Arguments are taken by position, so a caller must pass views in exactly this order; only the
     * views with matching fields are kept.
     */
    protected ItemMyFaqBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView contentText
        , AvatarView avatar
        , TextView timeText
        , LinearLayout headerLayout
        , TextView replyCountText
        , TextView likeCountText
        , TextView viewCountText
        , CircleImageView userImage
        , ImageView moreImage
        , View divider
    ) {
        // bindingComponent is typed Object, so any non-null value that is not a
        // DataBindingComponent throws ClassCastException here.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.avatar = avatar;
        this.timeText = timeText;
        this.replyCountText = replyCountText;
        this.likeCountText = likeCountText;
        this.viewCountText = viewCountText;
        this.userImage = userImage;
        this.moreImage = moreImage;
    }
}
