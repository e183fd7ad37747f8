/*
 * Base binding for a type-chooser layout. It holds an icon, an outer container, a MyTagView, a row
 * container for types, name and count text views, and a TypeChooseIndictor. The constructor
 * initializes ViewDataBinding with the component, root and field count, then stores each view a
 * subclass hands in.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.MyTagView;
import com.torderio.cn.productzone.ui.widget.TypeChooseIndictor;

public abstract class TypeChooseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MyTagView tagView;

    @NonNull
    public final LinearLayout typeContainer;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TypeChooseIndictor indicator;

    protected TypeChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
            LinearLayout container, MyTagView tagView, LinearLayout typeContainer, TextView nameView,
            TextView countView, TypeChooseIndictor indicator) {
        // The Object component is cast to DataBindingComponent, so a value of another type fails
        // here with ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.tagView = tagView;
        this.typeContainer = typeContainer;
        this.nameView = nameView;
        this.countView = countView;
        this.indicator = indicator;
    }

}
