/*
 * Holds two plain View handles for a layout's notice areas, passed in by the concrete subclass in
 * the order no-set then set; the class declares no variables.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class ActivityFaqNotStartBinding extends ViewDataBinding {

    @NonNull
    public final View layoutNoSetNotice;
    @NonNull
    public final View layoutSetNotice;

    protected ActivityFaqNotStartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , View layoutNoSetNotice
            , View layoutSetNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNoSetNotice = layoutNoSetNotice;
        this.layoutSetNotice = layoutSetNotice;
    }

}
