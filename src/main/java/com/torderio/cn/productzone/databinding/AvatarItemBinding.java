/*
 * Abstract binding for a row that shows an avatar with name, role and time texts inside two
 * LinearLayouts. The constructor hands the component, root and field count to ViewDataBinding and
 * stores each of the six views in a final field, in argument order.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class AvatarItemBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView roleText;

    @NonNull
    public final TextView timeText;

    /**
     * Views must arrive as avatar, container, infoContainer, name, role, time; swapping two
     * TextViews compiles but wires the wrong text to each field.
     */
    protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatar, LinearLayout container, LinearLayout infoContainer, TextView nameText, TextView roleText, TextView timeText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.infoContainer = infoContainer;
        this.nameText = nameText;
        this.roleText = roleText;
        this.timeText = timeText;
    }
}
