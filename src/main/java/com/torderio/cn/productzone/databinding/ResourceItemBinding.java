/*
 * Abstract base for a resource list item's binding. It keeps two images and three text views, for
 * title, date and count, in public final fields that code filling the item uses directly.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ResourceItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView countText;
    /**
     * Each view is stored unchanged. The subclass must pass views of these types in this order.
     */
    protected ResourceItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftImage
        , ImageView rightImage
        , TextView titleText
        , TextView dateText
        , TextView countText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.dateText = dateText;
        this.countText = countText;
    }
}
