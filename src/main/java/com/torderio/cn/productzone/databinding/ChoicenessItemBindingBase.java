/*
 * Abstract binding that takes five views of a featured item layout and publishes each one under
 * more than one field name. The constructor stores every argument under its own name, again as
 * ivCover or txtCommentCount where those apply, and again under the one-letter fields, so
 * differently named fields refer to the same view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ChoicenessItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imgEnvelope;
    @NonNull
    public final TextView txtBrief;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtComment;
    @NonNull
    public final TextView txtChoisenessLike;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView txtCommentCount;
    @NonNull
    public final ImageView v;
    @NonNull
    public final TextView w;
    @NonNull
    public final TextView x;
    @NonNull
    public final TextView y;
    @NonNull
    public final TextView z;

    protected ChoicenessItemBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView imgEnvelope
            , TextView txtBrief
            , TextView txtTitle
            , TextView txtComment
            , TextView txtChoisenessLike) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgEnvelope = imgEnvelope;
        this.txtBrief = txtBrief;
        this.txtTitle = txtTitle;
        this.txtComment = txtComment;
        this.txtChoisenessLike = txtChoisenessLike;
        // ivCover is the imgEnvelope view, and txtCommentCount is the txtComment view.
        this.ivCover = imgEnvelope;
        this.txtCommentCount = txtComment;
        // Each one-letter field repeats an earlier argument, in parameter order from imgEnvelope
        // to txtChoisenessLike.
        this.v = imgEnvelope;
        this.w = txtBrief;
        this.x = txtTitle;
        this.y = txtComment;
        this.z = txtChoisenessLike;
    }

}
