/*
 * Adds eight named view fields on top of FaqSearchItemBinding. The constructor forwards all ten
 * views unchanged to the parent constructor, then stores eight of them again under new names. The
 * question and titleText arguments get no field here.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class ItemFaqSearchBinding extends FaqSearchItemBinding {

    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final TextView defaultAvatar;
    @NonNull
    public final CircleImageView itemLayout;
    @NonNull
    public final LinearLayout mineFlag;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvQuestion;

    protected ItemFaqSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView articleTitle
            , AvatarView avatarView
            , CircleImageView faqIcon
            , LinearLayout faqContainer
            , LinearLayout question
            , TextView title
            , TextView answer
            , TextView description
            , TextView content
            , TextView titleText) {
        // The parent receives the arguments in exactly the order this constructor received them,
        // so both signatures must stay aligned.
        super(_bindingComponent, _root, _localFieldCount, articleTitle, avatarView, faqIcon, faqContainer, question, title, answer, description, content, titleText);
        this.avatarView = avatarView;
        // The field names do not follow the parameter names. defaultAvatar is the TextView
        // articleTitle, itemLayout is the CircleImageView faqIcon, mineFlag is faqContainer,
        // tvCategory is title, tvNickName is description and tvQuestion is content.
        this.defaultAvatar = articleTitle;
        this.itemLayout = faqIcon;
        this.mineFlag = faqContainer;
        this.tvAnswer = answer;
        this.tvCategory = title;
        this.tvNickName = description;
        this.tvQuestion = content;
    }

}
