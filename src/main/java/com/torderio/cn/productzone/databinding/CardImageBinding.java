/*
 * Abstract holder of the view references for an image card: a cover image, a top row, a bottom row
 * and a title text.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CardImageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final TextView txtTitle;

    /**
     * Arguments are matched by position, so imgCover, layoutTop, layoutBottom and txtTitle must
     * arrive in this order. The cast in the super call needs a DataBindingComponent or null.
     */
    protected CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgCover
            , CardView cardView
            , LinearLayout layoutTop
            , LinearLayout layoutBottom
            , TextView txtTitle
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imgCover = imgCover;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.txtTitle = txtTitle;
    }
}
