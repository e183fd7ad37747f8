/*
 * Abstract base for a timeline card that holds typed references to the card's layouts, images and
 * texts, plus two protected fields for an article bean. The constructor forwards the component,
 * root and field count to ViewDataBinding, then stores a subset of the given views. The icon,
 * header and action layouts are accepted but not kept.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;

public abstract class TimelineBgcInUgcItemBinding extends android.databinding.ViewDataBinding  {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The subclass's setArticle writes to this field and its executeBindings reads from it.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse.ListBean.ArticlesBean mArticlesBean;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout likeContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView authorView;
    @NonNull
    public final TextView timeView;
    protected TimeLineTalentsListResponse.ListBean.ArticlesBean articlesBean;

    protected TimelineBgcInUgcItemBinding(Object bindingComponent, View root
        , int localFieldCount, LinearLayout container, ImageView coverImage, ImageView iconView
        , ImageView avatarImage, LinearLayout headerLayout, LinearLayout footerLayout
        , LinearLayout actionLayout, LinearLayout infoLayout, TextView titleView
        , TextView contentView, TextView authorView, TextView timeView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // rootLayout and container both receive the same view, which the subclass fills from slot
        // 0, the layout's root.
        this.rootLayout = container;
        this.container = container;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        // likeContainer takes the footer parameter, which the subclass fills from the favourite
        // layout slot.
        this.likeContainer = footerLayout;
        this.titleView = titleView;
        this.contentView = contentView;
        this.authorView = authorView;
        this.timeView = timeView;
    }
}
