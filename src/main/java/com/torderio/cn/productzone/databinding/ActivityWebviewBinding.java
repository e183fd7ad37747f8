/*
 * Abstract binding for a web view screen that exposes five views as public final fields, assigned
 * once in the constructor. It also declares setHandler for a JsBridge value that the concrete
 * subclass implements.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.ui.widget.VideoEnabledWebView;
import com.torderio.cn.productzone.viewmodel.JsBridge;

public abstract class ActivityWebviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final VideoEnabledWebView webView;

    /**
     * ActivityWebviewBindingImpl fills these from slots 5, 4, 2, 6 and 3 of its mapped bindings,
     * in that order.
     */
    protected ActivityWebviewBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView backImage, LinearLayout container, RelativeLayout header,
        FrameLayout frame, VideoEnabledWebView webView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.container = container;
        this.header = header;
        this.frame = frame;
        this.webView = webView;
    }

    /**
     * Reached through setVariable when the variable id is BR.data.
     */
    public abstract void setHandler(@Nullable JsBridge jsBridge);

}
