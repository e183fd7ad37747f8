/*
 * Gives a video card binding four video-specific public names for views that it also hands,
 * together with an avatar image, to CardBinding's constructor. Each new field refers to the same
 * view object as the matching constructor argument, so a change made through either name reaches
 * the same view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemSportCategoryVideosListBinding extends CardBinding {

    @NonNull
    public final CardView imgVideo;
    @NonNull
    public final ImageView ivPlaying;
    @NonNull
    public final TextView tvVideoTime;
    @NonNull
    public final TextView tvVideoTitle;

    protected ItemSportCategoryVideosListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CardView cardView
            , ImageView coverImage
            , ImageView avatarImage
            , TextView nameView
            , TextView contentView) {
        super(_bindingComponent, _root, _localFieldCount, cardView, coverImage, avatarImage, nameView, contentView);
        this.imgVideo = cardView;
        this.ivPlaying = coverImage;
        // Time and title come from nameView and contentView, matched by position only.
        this.tvVideoTime = nameView;
        this.tvVideoTitle = contentView;
    }

}
