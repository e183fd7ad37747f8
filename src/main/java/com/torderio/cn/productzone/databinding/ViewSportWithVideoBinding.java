/*
 * Exposes a LinearLayout and three text views as public final fields. The subclass fills them once
 * from its bindings array.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewSportWithVideoBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView descText;
    /**
     * Stores all four views unchanged. Each one stays fixed for the binding's lifetime.
     */
    protected ViewSportWithVideoBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , TextView nameText
        , TextView valueText
        , TextView descText
    ) {
        // A non-null bindingComponent of another type makes this cast throw ClassCastException
        // before any field is set.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        // The subclass passes bindings[3] here and bindings[2] to valueText, so the field order
        // does not follow slot order.
        this.nameText = nameText;
        this.valueText = valueText;
        this.descText = descText;
    }
}
