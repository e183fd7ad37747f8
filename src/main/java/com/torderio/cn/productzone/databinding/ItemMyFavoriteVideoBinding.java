/*
 * Holds the view references of a favourite video item: an icon, an info layout and three
 * TextViews, copied from the constructor arguments into final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemMyFavoriteVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView countText;

    /**
     * intValue is the observable field count handed to ViewDataBinding; the view arguments are
     * taken by position, so their order must match.
     */
    protected ItemMyFavoriteVideoBinding(Object bindComponent, View view, int intValue, CardView cardView, ImageView iconImage, LinearLayout infoLayout, TextView nameText, TextView valueText, TextView countText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.valueText = valueText;
        this.countText = countText;
    }
}
