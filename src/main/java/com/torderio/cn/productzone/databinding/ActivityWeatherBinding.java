/*
 * Abstract binding for the weather screen layout that holds eight views as public final fields.
 * They are set once in the constructor from values the concrete subclass pulls out of its mapped
 * bindings array. It declares no variables or setters, so callers use it only to reach the views
 * directly.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.PhotoViewPager;

abstract public class ActivityWeatherBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonLeft;
    @NonNull
    public final Button buttonRight;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final PhotoViewPager photoPager;
    @NonNull
    public final LinearLayout layoutIndicator;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final TextView textCount;

    /**
     * Parameter order is fixed by the subclass call, which passes slots 3, 4, 1, 2, 5, 8, 7 and 6
     * in this order; reordering here means reordering there too.
     */
    protected ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonLeft
        , Button buttonRight
        , FrameLayout frameContainer
        , PhotoViewPager photoPager
        , LinearLayout layoutIndicator
        , ImageView imageCover
        , LinearLayout layoutInfo
        , TextView textCount
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.frameContainer = frameContainer;
        this.photoPager = photoPager;
        this.layoutIndicator = layoutIndicator;
        this.imageCover = imageCover;
        this.layoutInfo = layoutInfo;
        this.textCount = textCount;
    }

    }
