/*
 * Abstract binding for a layout with two view stubs; each is exposed as a ViewStubProxy so callers
 * can inflate it later.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class LeftRightItemsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ViewStubProxy answerStubProxy;
    @NonNull
    public final ViewStubProxy followStubProxy;

    /**
     * The left stub becomes answerStubProxy and the right stub becomes followStubProxy.
     */
    protected LeftRightItemsBinding(Object bindingComponent, View root, int localFieldCount, ViewStubProxy left, ViewStubProxy right) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.answerStubProxy = left;
        this.followStubProxy = right;
    }

}
