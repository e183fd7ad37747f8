/*
 * Holds the views of a screen that shows video in a VideoEnabledWebView. The views are a top bar
 * with close and share icons, a play icon, a bottom bar, a video container and a separate
 * FrameLayout, fullscreenContainer. A subclass passes every view in, and the fields never change
 * afterwards.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.ui.widget.VideoEnabledWebView;

public abstract class WebVideoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RelativeLayout videoContainer;
    @NonNull
    public final FrameLayout fullscreenContainer;

    @NonNull
    public final VideoEnabledWebView webView;

    /**
     * Three RelativeLayout arguments appear, so position alone decides that topBar takes the first
     * and videoContainer the second.
     */
    protected WebVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon
        , ImageView shareIcon
        , RelativeLayout topBar
        , ImageView playIcon
        , LinearLayout bottomBar
        , RelativeLayout videoContainer
        , RelativeLayout videoLayout
        , FrameLayout fullscreenContainer
        , VideoEnabledWebView webView
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.topBar = topBar;
        this.playIcon = playIcon;
        this.bottomBar = bottomBar;
        this.videoContainer = videoContainer;
        this.fullscreenContainer = fullscreenContainer;
        this.webView = webView;
    }

}
