/*
 * Abstract binding for a content card row. It exposes the divider, the rounded cover image and
 * four text views as final fields, and holds the bound Article in a protected slot. The
 * constructor receives an infoLayout argument but does not store it. ItemBgcLayoutBindingImpl
 * fills these fields from its mapped bindings array and writes article data into the text views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.model.article.Article;

public abstract class ItemBgcLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    /**
     * Set by the subclass's setArticle and read during executeBindings.
     */
    protected Article article;

    protected ItemBgcLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, RoundedImageView coverImage, LinearLayout infoLayout, TextView titleText, TextView summaryText, TextView dateText, TextView countText) {
        // The component is cast from Object. It may be null, but any non-null object that is not a
        // DataBindingComponent throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.dateText = dateText;
        this.countText = countText;
    }
}
