/*
 * Holds one item of a square grid: a square image, three relative item layouts and a caption. Each
 * is stored once from the constructor in a public final field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.SquareImageView;

public abstract class SquareGridBinding extends ViewDataBinding {
    @NonNull
    public final SquareImageView squareImage;
    @NonNull
    public final RelativeLayout itemOneLayout;
    @NonNull
    public final RelativeLayout itemTwoLayout;
    @NonNull
    public final RelativeLayout itemThreeLayout;
    @NonNull
    public final TextView captionText;

    protected SquareGridBinding(Object bindingComponent, View root, int localFieldCount, SquareImageView squareImage, RelativeLayout itemOneLayout, RelativeLayout itemTwoLayout, RelativeLayout itemThreeLayout, TextView captionText) {
        // The cast runs before any field is set; passing an Object that is not a
        // DataBindingComponent fails here with ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.squareImage = squareImage;
        this.itemOneLayout = itemOneLayout;
        this.itemTwoLayout = itemTwoLayout;
        this.itemThreeLayout = itemThreeLayout;
        this.captionText = captionText;
    }
}
