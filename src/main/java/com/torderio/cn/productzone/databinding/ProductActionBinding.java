/*
 * Base binding for a product card with an action button, images and text fields, paired with an
 * ArticleReportPresenter as its handler variable. The constructor stores the button, seven images
 * and six texts in public final fields. Subclasses decide through setHandler how the presenter is
 * applied.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.article.ArticleReportPresenter;

abstract public class ProductActionBinding extends ViewDataBinding {

    // variables
    protected ArticleReportPresenter handler;
    /**
     * Final, so it refers to the same Button for the life of the binding.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descText;

    /**
     * The parameters are the button, then seven ImageViews, then seven TextViews starting with
     * star. A caller that shifts one TextView moves every later text into the wrong field.
     */
    protected ProductActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView imageLeft
        , ImageView imageRight
        , ImageView imageTop
        , ImageView imageBottom
        , ImageView imageCover
        , ImageView imageBadge
        , ImageView imageIcon
        , TextView star
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView countText
        , TextView dateText
        , TextView descText
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageCover = imageCover;
        this.imageBadge = imageBadge;
        this.imageIcon = imageIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.dateText = dateText;
        this.descText = descText;
    }

    

    

    /**
     * Abstract, so each concrete binding defines how it takes in the presenter; the Nullable
     * annotation allows passing null to clear it.
     */
    public abstract void setHandler(@Nullable ArticleReportPresenter handler);
}
