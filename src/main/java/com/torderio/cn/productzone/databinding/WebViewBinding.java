/*
 * Abstract binding base for a page with a back image, a left layout, a video frame and a
 * video-capable web view, exposing all four as public final fields set in the constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backImage;

    @NonNull
    public final android.widget.RelativeLayout leftLayout;

    @NonNull
    public final android.widget.FrameLayout videoLayout;

    @NonNull
    public final com.torderio.cn.productzone.ui.widget.VideoEnabledWebView videoWebView;

    protected WebViewBinding(java.lang.Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backImage
            , android.widget.RelativeLayout leftLayout
            , android.widget.FrameLayout videoLayout
            , com.torderio.cn.productzone.ui.widget.VideoEnabledWebView videoWebView
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // Assigned only after super returns; the final fields cannot be rebound later, so a new
        // layout needs a new binding.
        this.backImage = backImage;
        this.leftLayout = leftLayout;
        this.videoLayout = videoLayout;
        this.videoWebView = videoWebView;
    }

}
