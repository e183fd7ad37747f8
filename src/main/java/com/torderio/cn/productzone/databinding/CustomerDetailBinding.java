/*
 * Holds seventeen views of a detail layout as public final fields. The protected constructor
 * stores them once, after ViewDataBinding takes the component, root and observed-field count.
 * CustomerProfileBinding fills them from slots 1 to 17 of its mapped array in parameter order.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.MyTagView;

public abstract class CustomerDetailBinding extends ViewDataBinding {

    /**
     * avatar, detailLayout, footerLayout, icon, infoLayout and levelText are typed as plain View,
     * so callers needing a narrower type must cast.
     */
    @NonNull
    public final View avatar;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final View detailLayout;
    @NonNull
    public final View footerLayout;
    @NonNull
    public final View icon;
    @NonNull
    public final View infoLayout;
    @NonNull
    public final View levelText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView scoreText;
    /**
     * secondTagView, tagView and thirdTagView are MyTagView instances, which
     * CustomerProfileBinding fills from slots 13, 15 and 16.
     */
    @NonNull
    public final MyTagView secondTagView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final MyTagView tagView;
    @NonNull
    public final MyTagView thirdTagView;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters are matched by position. The TextView and MyTagView parameters share types, so
     * swapping two of them compiles but binds a field to the wrong view.
     */
    protected CustomerDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , View avatar
            , TextView countText
            , TextView dateText
            , TextView descText
            , View detailLayout
            , View footerLayout
            , View icon
            , View infoLayout
            , View levelText
            , TextView nameText
            , TextView priceText
            , TextView scoreText
            , MyTagView secondTagView
            , TextView statusText
            , MyTagView tagView
            , MyTagView thirdTagView
            , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.countText = countText;
        this.dateText = dateText;
        this.descText = descText;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.icon = icon;
        this.infoLayout = infoLayout;
        this.levelText = levelText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.scoreText = scoreText;
        this.secondTagView = secondTagView;
        this.statusText = statusText;
        this.tagView = tagView;
        this.thirdTagView = thirdTagView;
        this.titleText = titleText;
    }

}
