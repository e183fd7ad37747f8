/*
 * Abstract binding base that exposes a container LinearLayout and a code TextView to subclasses,
 * plus a protected MCodesBean field where a subclass keeps the bound data.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.passport.MCodesBean;

public abstract class MCodesBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView codeView;
    protected MCodesBean mCodes;

    /**
     * bindingComponent is cast from Object before the super call: null passes, but an object of
     * another type throws ClassCastException.
     */
    protected MCodesBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container, TextView codeView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.container = container;
        this.codeView = codeView;
    }
}
