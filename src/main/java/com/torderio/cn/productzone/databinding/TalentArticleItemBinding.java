/*
 * Abstract base for the binding of a talent-article list item, shown in a CardView with cover,
 * avatar and icon images and title, author and date texts. A subclass builds the views and passes
 * them in; the fields listed here are exposed for code filling the item. mArticle is where the
 * bound article is held.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;

public abstract class TalentArticleItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Starts as null; nothing in this class assigns it.
     */
    protected TimeLineTalentsListResponse.ListBean.ArticlesBean mArticle;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView dateText;
    /**
     * The constructor takes twelve views and keeps those that have matching public fields, so a
     * subclass must pass each view in this exact order and type.
     */
    protected TalentArticleItemBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , CardView cardView
        , ImageView coverImage
        , ImageView contentImage
        , ImageView avatarImage
        , ImageView iconImage
        , LinearLayout coverLayout
        , LinearLayout bottomLayout
        , LinearLayout contentLayout
        , TextView titleText
        , TextView authorText
        , TextView dateText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.authorText = authorText;
        this.dateText = dateText;
    }
}
