/*
 * Abstract base binding holding an emoji ImageView and an icon view typed only as View; a concrete
 * subclass supplies both to the constructor, which stores them in public final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class IconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgEmoji;
    @NonNull
    public final View imgIcon;

    protected IconBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView imgEmoji
            , View imgIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgEmoji = imgEmoji;
        this.imgIcon = imgIcon;
    }

}
