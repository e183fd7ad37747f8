/*
 * Declares the view fields and the QuestionV2 variable for a question item, filled by a subclass
 * from mapped views. The constructor hands the component, root and local field count to
 * ViewDataBinding and stores eight views in public final fields that callers use to reach them.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class ItemFaqV2Binding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final CircleImageView userImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView answerText;

    @NonNull
    public final TextView countText;

    /**
     * Protected so the subclass's setQuestion can store the value and its executeBindings can read
     * it.
     */
    protected QuestionV2 question;

    protected ItemFaqV2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, AvatarView avatarView, CircleImageView userImage, ImageView badgeView, LinearLayout contentLayout, LinearLayout footerLayout, TextView nameText, TextView timeText, TextView answerText, TextView countText) {
        // The component is cast here, so a non-null argument of another type throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.avatar = avatarView;
        this.userImage = userImage;
        this.badgeImage = badgeView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.answerText = answerText;
        this.countText = countText;
    }
}
