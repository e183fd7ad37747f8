/*
 * Abstract binding for an image surrounded by button layouts, with title and subtitle texts. It
 * declares no view fields, so its constructor only forwards the component, root and local field
 * count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ManyLayoutsBinding extends ViewDataBinding {
    /**
     * rightBottomBtn is a RelativeLayout while the other nine button arguments are LinearLayouts.
     */
    protected ManyLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout leftTopBtn, LinearLayout leftCenterBtn, LinearLayout leftBottomBtn, LinearLayout topBtn, LinearLayout centerBtn, LinearLayout bottomBtn, LinearLayout rightTopBtn, LinearLayout rightCenterBtn, RelativeLayout rightBottomBtn, TextView titleText, TextView subtitleText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
