/*
 * The constructor accepts every view the layout maps, forwards the component, root and field count
 * to ViewDataBinding, and keeps only the root, cover image, play icon and four text fields. The
 * article field is written by the subclass's setter and read when bindings execute, so the texts
 * follow whichever bean was set last.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;

/**
 * Base for an article card with a cover, play icon, title, brief, favourite and comment counts; articleItem
 * holds the article bean.
 */
public abstract class TimelineArticleItemBinding extends ViewDataBinding {
    /**
     * Null until an article is set. In the subclass, a null article leaves the title and brief
     * null and formats both counts from 0.
     */
    protected TimeLineTalentsListResponse.ListBean.ArticlesBean articleItem;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final TextView favoriteCountText;
    @NonNull
    public final TextView briefText;
    @NonNull
    public final TextView titleText;

    protected TimelineArticleItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, ImageView coverImage, ImageView placeholderImage, ImageView playIcon, LinearLayout firstLayout, LinearLayout secondLayout, CardView cardView, LinearLayout thirdLayout, TextView commentCountText, TextView favoriteCountText, TextView briefText, TextView titleText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.commentCountText = commentCountText;
        this.favoriteCountText = favoriteCountText;
        this.briefText = briefText;
        this.titleText = titleText;
    }
}
