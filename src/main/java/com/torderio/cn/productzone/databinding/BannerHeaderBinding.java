/*
 * Base binding for a banner header. The constructor only hands the root view, component and field
 * count to ViewDataBinding, so the binding exposes no view fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.teltator.banner.ConvenientBanner;

public abstract class BannerHeaderBinding extends ViewDataBinding {

    protected BannerHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , ConvenientBanner banner, TextView title, TextView content) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

    }

}
