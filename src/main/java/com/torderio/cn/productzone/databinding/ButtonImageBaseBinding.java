/*
 * Abstract binding that exposes a button, an image view and the root RelativeLayout of a layout to
 * code holding the binding. A subclass maps the views and passes them to this constructor, which
 * hands the component, root and field count to ViewDataBinding and stores the three public fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class ButtonImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Subclasses must pass their mapped views in this parameter order.
     */
    protected ButtonImageBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button button
            , ImageView imageView
            , ImageView stepAuthorizeBg
            , RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

}
