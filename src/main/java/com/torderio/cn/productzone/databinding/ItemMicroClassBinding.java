/*
 * Holds direct references to the views of a micro class list item, so callers reach them without
 * findViewById, plus a protected MicroClass slot. The constructor passes the component, root and
 * observable field count to ViewDataBinding and copies each view argument into a final field; no
 * binding logic runs here.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public abstract class ItemMicroClassBinding extends ViewDataBinding {

    /**
     * Bound item data; nothing shown here assigns it, so it stays null unless a subclass sets it.
     */
    protected MicroClass microClass;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MyTagView tagView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView teacherText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineTwo;

    @NonNull
    public final View lineThree;

    @NonNull
    public final View lineFour;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final View lineFive;

    @NonNull
    public final TextView statusText;


    /**
     * Arguments map by position, not by name: status feeds subtitleText, keywords feeds tagView,
     * highlight, normal and description feed timeText, teacherText and countText, content feeds
     * priceText and score feeds statusText.
     */
    protected ItemMicroClassBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText, TextView status, MyTagView keywords
            , LinearLayout infoLayout, TextView highlight, TextView normal
            , TextView description, View divider1, View divider2, View divider3
            , View divider4, TextView content, View divider5, TextView score) {
        // bindingComponent arrives as Object, so any non-null value that is not a
        // DataBindingComponent throws ClassCastException here; null passes through.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.subtitleText = status;
        this.tagView = keywords;
        this.infoLayout = infoLayout;
        this.timeText = highlight;
        this.teacherText = normal;
        this.countText = description;
        this.lineOne = divider1;
        this.lineTwo = divider2;
        this.lineThree = divider3;
        this.lineFour = divider4;
        this.priceText = content;
        this.lineFive = divider5;
        this.statusText = score;

    }

}
