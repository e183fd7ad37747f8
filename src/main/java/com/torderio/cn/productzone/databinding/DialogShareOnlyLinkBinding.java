/*
 * Holds fifteen child views of a sharing dialog as final public fields. The base class first
 * stores the root and local field count, and then each field is assigned once from its matching
 * constructor argument. Several entries are typed only as View, so callers need a cast before
 * using widget-specific methods on them.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class DialogShareOnlyLinkBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbBcCard;
    @NonNull
    public final CheckBox cbCounselor;
    /**
     * Declared as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View ivClose;
    @NonNull
    public final AvatarView ivCounselorAvatar;
    @NonNull
    public final View layoutContent;
    @NonNull
    public final View layoutCounselor;
    @NonNull
    public final View layoutTop;
    @NonNull
    public final TextView tvCounselorName;
    @NonNull
    public final TextView tvCounselorNickName;
    @NonNull
    public final View tvRelayPost;
    @NonNull
    public final View tvShareMoments;
    @NonNull
    public final View tvShareQq;
    @NonNull
    public final View tvShareQzone;
    @NonNull
    public final TextView tvShareTip;
    @NonNull
    public final View tvShareWechat;

    /**
     * Arguments bind by position only. Any two of the nine View parameters, the two CheckBoxes or
     * the three TextViews can be swapped and still compile, which puts the wrong view in a field.
     */
    protected DialogShareOnlyLinkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CheckBox cbBcCard
            , CheckBox cbCounselor
            , View ivClose
            , AvatarView ivCounselorAvatar
            , View layoutContent
            , View layoutCounselor
            , View layoutTop
            , TextView tvCounselorName
            , TextView tvCounselorNickName
            , View tvRelayPost
            , View tvShareMoments
            , View tvShareQq
            , View tvShareQzone
            , TextView tvShareTip
            , View tvShareWechat) {
        // The base class takes the root and field count before any field is set. The fields then
        // follow in declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbBcCard = cbBcCard;
        this.cbCounselor = cbCounselor;
        this.ivClose = ivClose;
        this.ivCounselorAvatar = ivCounselorAvatar;
        this.layoutContent = layoutContent;
        this.layoutCounselor = layoutCounselor;
        this.layoutTop = layoutTop;
        this.tvCounselorName = tvCounselorName;
        this.tvCounselorNickName = tvCounselorNickName;
        this.tvRelayPost = tvRelayPost;
        this.tvShareMoments = tvShareMoments;
        this.tvShareQq = tvShareQq;
        this.tvShareQzone = tvShareQzone;
        this.tvShareTip = tvShareTip;
        this.tvShareWechat = tvShareWechat;
    }

}
