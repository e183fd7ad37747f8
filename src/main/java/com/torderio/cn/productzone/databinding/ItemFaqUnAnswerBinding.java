/*
 * Declares twenty-one public view fields for a question card and two protected question slots for
 * a subclass to fill. The constructor takes twenty-four views by position and stores all but three
 * of them. The subclass in this document writes the question field in setQuestion and reads it
 * back in its pass, where the question's created date becomes relative text on extraText.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

/**
 * Binding for a question card. mQuestion is the slot subclasses use for the QuestionV2 being
 * shown.
 */
public abstract class ItemFaqUnAnswerBinding extends ViewDataBinding {

    /**
     * This may be null. In that case the subclass formats a created date of 0.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.faqv2.QuestionV2 question;

    /**
     * The constructor does not write this, and the subclass in this document does not set it
     * either.
     */
    protected QuestionV2 mQuestion;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView replyText;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final CircleImageView circleAvatar;

    @NonNull
    public final ImageView badgeImage;

    /**
     * The subclass fills this from a slot cast to ConstraintLayout, so the view under that id must
     * be a ConstraintLayout or the cast fails.
     */
    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout layoutTag;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView footerText;

    /**
     * This takes twenty-four views, and footerLayout, statusLayout and emptyText get no field.
     * footerText is the last argument, not footerLayout. Three ConstraintLayouts and many
     * TextViews share a type, so a misordered call still compiles.
     */
    protected ItemFaqUnAnswerBinding(Object bindingComponent, View root, int localFieldCount,
        TextView titleText, TextView contentText, TextView dateText, TextView nameText,
        TextView tagText, TextView replyBtn, TextView likeText, TextView shareText,
        AvatarView avatarView, CircleImageView circleAvatar, ImageView badgeImage,
        ConstraintLayout topLayout, LinearLayout actionLayout, ConstraintLayout bottomLayout,
        ConstraintLayout contentLayout, LinearLayout footerLayout, LinearLayout layoutTag,
        View divider, RelativeLayout statusLayout, TextView emptyText, TextView countText,
        TextView statusText, TextView extraText, TextView footerText) {
        // The component is cast from Object. A null passes, while any other type throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.tagText = tagText;
        // The parameter replyBtn fills the replyText field.
        this.replyText = replyBtn;
        this.likeText = likeText;
        this.shareText = shareText;
        this.avatarView = avatarView;
        this.circleAvatar = circleAvatar;
        this.badgeImage = badgeImage;
        this.topLayout = topLayout;
        this.actionLayout = actionLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.layoutTag = layoutTag;
        // divider is typed as a plain View, so any view class under its slot fits.
        this.divider = divider;
        this.countText = countText;
        this.statusText = statusText;
        // extraText is the only view the subclass sets text on, and it is refreshed whenever
        // either dirty bit is set.
        this.extraText = extraText;
        this.footerText = footerText;
    }

}
