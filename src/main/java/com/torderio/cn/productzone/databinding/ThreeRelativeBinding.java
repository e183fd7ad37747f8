/*
 * Abstract binding base exposing an icon, three relative layouts and a label; its final fields are
 * assigned in the constructor even though they are declared below it, which Java allows.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ThreeRelativeBinding extends ViewDataBinding {

    /**
     * Parameter names differ from field names: iconView becomes icon and labelView becomes label,
     * while the three layouts keep their names.
     */
    protected ThreeRelativeBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView iconView, RelativeLayout firstLayout, RelativeLayout secondLayout,
        RelativeLayout thirdLayout, TextView labelView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = iconView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.label = labelView;
    }

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    @NonNull
    public final TextView label;
}
