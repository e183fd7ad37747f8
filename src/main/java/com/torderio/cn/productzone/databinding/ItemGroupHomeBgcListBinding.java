/*
 * Declares the rounded product image and two text views a product list item exposes, for a
 * subclass that builds it from mapped views.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemGroupHomeBgcListBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final RoundedImageView productImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    protected ItemGroupHomeBgcListBinding(Object bindingComponent, View root, int localFieldCount
        , RoundedImageView productImage
        , LinearLayout rootLayout
        , TextView nameText
        , TextView priceText
    ) {
        // The component is cast, so a non-null value of another type throws ClassCastException
        // before any field is set.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.nameText = nameText;
        this.priceText = priceText;
    }
}
