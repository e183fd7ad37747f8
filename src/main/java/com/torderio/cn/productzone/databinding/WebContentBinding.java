/*
 * Abstract binding for a layout holding a WebView, an ImageView and a LinearLayout, each exposed
 * as a public final field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class WebContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final WebView webView;

    protected WebContentBinding(Object bindingComponent, View root, int localFieldCount, ImageView btn, LinearLayout ll, WebView webView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // rootLayout and linearLayout are both set to the same ll view, so either field reaches
        // the same layout.
        this.rootLayout = ll;
        this.imageView = btn;
        this.linearLayout = ll;
        this.webView = webView;
    }

}
