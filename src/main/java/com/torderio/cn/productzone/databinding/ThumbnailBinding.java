/*
 * Abstract binding base for a media thumbnail that gives subclasses an image, a play icon, a
 * container and a duration text through public final fields assigned once in the constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ThumbnailBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView durationText;

    /**
     * bindingComponent is cast from Object before super: null passes, another type throws
     * ClassCastException, and the fields are set only after the cast succeeds.
     */
    protected ThumbnailBinding(Object bindingComponent, View root
        , int localFieldCount, ImageView imageView, ImageView playIcon, RelativeLayout container
        , TextView durationText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.playIcon = playIcon;
        this.container = container;
        this.durationText = durationText;
    }
}
