/*
 * Holds the view references of a share dialog layout as 22 public final fields, filled once by the
 * constructor that a concrete binding calls with views it has looked up. There is no binding logic
 * here: the fields let callers reach the checkboxes, the avatar and the text and plain views
 * without findViewById. Most references are typed only as View, so callers get View methods such
 * as setOnClickListener and must cast for anything more.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

/**
 * Abstract because a subclass must supply the binding pass that ViewDataBinding requires; this
 * type only stores the views it receives.
 */
public abstract class PopShareFullScreenBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbBcCard;
    @NonNull
    public final CheckBox cbCounselor;
    @NonNull
    public final View ivClose;
    /**
     * The one custom view type here, so code using it can call AvatarView methods without a cast.
     */
    @NonNull
    public final AvatarView ivCounselorAvatar;
    @NonNull
    public final View ivSharePic;
    @NonNull
    public final View layoutCounselor;
    @NonNull
    public final View layoutSharePic;
    @NonNull
    public final View layoutShareText;
    @NonNull
    public final View tvCopyText;
    @NonNull
    public final TextView tvCounselorName;
    @NonNull
    public final TextView tvCounselorNickName;
    @NonNull
    public final View tvRelayPost;
    @NonNull
    public final View tvSavePic;
    @NonNull
    public final View tvShareMoments;
    @NonNull
    public final View tvSharePicMoments;
    @NonNull
    public final View tvSharePicQq;
    @NonNull
    public final View tvSharePicWechat;
    @NonNull
    public final View tvShareQq;
    @NonNull
    public final View tvShareQzone;
    @NonNull
    public final TextView tvShareText;
    @NonNull
    public final TextView tvShareTip;
    @NonNull
    public final View tvShareWechat;

    /**
     * Parameters are positional, so a caller that swaps two of the same type, such as the two
     * CheckBox or any two View arguments, compiles but stores each view in the other's field.
     */
    protected PopShareFullScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CheckBox cbBcCard
            , CheckBox cbCounselor
            , View ivClose
            , AvatarView ivCounselorAvatar
            , View ivSharePic
            , View layoutCounselor
            , View layoutSharePic
            , View layoutShareText
            , View tvCopyText
            , TextView tvCounselorName
            , TextView tvCounselorNickName
            , View tvRelayPost
            , View tvSavePic
            , View tvShareMoments
            , View tvSharePicMoments
            , View tvSharePicQq
            , View tvSharePicWechat
            , View tvShareQq
            , View tvShareQzone
            , TextView tvShareText
            , TextView tvShareTip
            , View tvShareWechat) {
        // The base class is set up first, as Java requires, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbBcCard = cbBcCard;
        this.cbCounselor = cbCounselor;
        this.ivClose = ivClose;
        this.ivCounselorAvatar = ivCounselorAvatar;
        this.ivSharePic = ivSharePic;
        this.layoutCounselor = layoutCounselor;
        this.layoutSharePic = layoutSharePic;
        this.layoutShareText = layoutShareText;
        this.tvCopyText = tvCopyText;
        this.tvCounselorName = tvCounselorName;
        this.tvCounselorNickName = tvCounselorNickName;
        this.tvRelayPost = tvRelayPost;
        this.tvSavePic = tvSavePic;
        this.tvShareMoments = tvShareMoments;
        this.tvSharePicMoments = tvSharePicMoments;
        this.tvSharePicQq = tvSharePicQq;
        this.tvSharePicWechat = tvSharePicWechat;
        this.tvShareQq = tvShareQq;
        this.tvShareQzone = tvShareQzone;
        this.tvShareText = tvShareText;
        this.tvShareTip = tvShareTip;
        this.tvShareWechat = tvShareWechat;
    }

}
