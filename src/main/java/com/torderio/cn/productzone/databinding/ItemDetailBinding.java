/*
 * Abstract binding for a detail item with a header RelativeLayout, a frame, an icon, a container
 * and five TextViews for title, subtitle, date, count and status. The constructor sets up
 * ViewDataBinding from the component, root and local field count, then copies each argument into
 * the final field of the same name.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView statusText;

    /**
     * The fields are marked NonNull, but the constructor does no checks, so passing null compiles
     * and leaves that field null.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout header, TextView titleText, FrameLayout frame, TextView subtitleText, TextView dateText, TextView countText, ImageView icon, LinearLayout container, TextView statusText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.titleText = titleText;
        this.frame = frame;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.icon = icon;
        this.container = container;
        this.statusText = statusText;
    }
}
