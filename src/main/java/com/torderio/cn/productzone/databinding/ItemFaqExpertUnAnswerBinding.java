/*
 * Declares typed handles for the views of a question row, plus a question slot for a subclass to
 * fill. A subclass maps the layout's views and passes them to the constructor in a fixed order.
 * The constructor keeps thirteen of the seventeen as public final fields for outside code to
 * drive. The four views without a field are not kept by this class. The subclass in this document
 * stores its question in its own mQuestion rather than in this field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

/**
 * Row for one question. The question variable holds the QuestionV2 it shows.
 */
abstract public class ItemFaqExpertUnAnswerBinding extends ViewDataBinding {

    // variables
    protected QuestionV2 question;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final CheckBox checkLike;
    @NonNull
    public final TextView textTime;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final CircleImageView imageAvatar;
    @NonNull
    public final ImageView imageMore;
    /**
     * This arrives eighth. The subclass casts its slot to ConstraintLayout, so the view under that
     * id must be a ConstraintLayout or inflation fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final TextView textReply;
    @NonNull
    public final TextView textLikeCount;
    @NonNull
    public final TextView textViewCount;

    /**
     * Seventeen views arrive by position. layoutContent sits between layoutLeft and layoutRight,
     * and imageMessage and textMessageCount sit between layoutRight and textReply. Many arguments
     * share a type, so a misplaced one still compiles.
     */
    protected ItemFaqExpertUnAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textName
        , TextView textTitle
        , CheckBox checkLike
        , TextView textTime
        , AvatarView avatar
        , CircleImageView imageAvatar
        , ImageView imageMore
        , ConstraintLayout layoutRoot
        , LinearLayout layoutLeft
        , LinearLayout layoutContent
        , LinearLayout layoutRight
        , View imageMessage
        , TextView textMessageCount
        , TextView textReply
        , TextView textLikeCount
        , TextView textViewCount
        , TextView textAddQuestion
        ) {
        // The component arrives as Object and is cast here. A null passes through the cast, while
        // a non-null value of another type throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textName = textName;
        this.textTitle = textTitle;
        this.checkLike = checkLike;
        this.textTime = textTime;
        this.avatar = avatar;
        this.imageAvatar = imageAvatar;
        this.imageMore = imageMore;
        this.layoutRoot = layoutRoot;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        // textReply takes the fourteenth parameter. The layoutContent, imageMessage,
        // textMessageCount and textAddQuestion arguments are not stored in any field.
        this.textReply = textReply;
        this.textLikeCount = textLikeCount;
        this.textViewCount = textViewCount;
    }

    

    }
