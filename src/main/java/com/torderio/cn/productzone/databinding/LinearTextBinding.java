/*
 * Holds a linear root layout and a single message label. Both are stored once from the
 * constructor, with no behaviour beyond keeping those references.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView messageText;

    protected LinearTextBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView messageText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }
}
