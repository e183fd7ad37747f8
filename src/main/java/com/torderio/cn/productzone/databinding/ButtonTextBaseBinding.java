/*
 * Abstract binding that gives a layout's button and one text view to code holding the binding. A
 * subclass passes six mapped views, and this constructor keeps the button and the view passed as
 * txtGoScan.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final TextView textView;

    protected ButtonTextBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button button
            , ImageView imgTop
            , LinearLayout layBottom
            , LinearLayout layCenter
            , TextView txtGoScan
            , TextView txtTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        // The field named textView refers to the txtGoScan argument, not to txtTips.
        this.textView = txtGoScan;
    }

}
