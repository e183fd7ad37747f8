/*
 * Abstract base for a lucky-draw list item's binding. It keeps five views passed by a subclass: an
 * icon, three row containers and a title, in public final fields that code filling the item reads
 * directly.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LuckyDrawItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.RelativeLayout firstRow;
    @NonNull
    public final android.widget.RelativeLayout secondRow;
    @NonNull
    public final android.widget.RelativeLayout thirdRow;
    @NonNull
    public final TextView titleText;
    /**
     * The views are stored in the order given. Their types are fixed, so a subclass must pass the
     * matching slots from its own bindings array.
     */
    protected LuckyDrawItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage
        , RelativeLayout firstRow
        , RelativeLayout secondRow
        , RelativeLayout thirdRow
        , TextView titleText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.titleText = titleText;
    }
}
