/*
 * Holds four CheckBox views as public final fields, set once by the protected constructor from the
 * views a generated subclass passes in, and declares the abstract setter for the
 * NotificationPresenter variable.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.torderio.cn.productzone.notification.NotificationPresenter;

abstract public class ActivitySetNotificationBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBoxOne;
    @NonNull
    public final CheckBox checkBoxTwo;
    @NonNull
    public final CheckBox checkBoxThree;
    @NonNull
    public final CheckBox checkBoxFour;

    protected ActivitySetNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBoxOne
        , CheckBox checkBoxTwo
        , CheckBox checkBoxThree
        , CheckBox checkBoxFour
        ) {
        // The untyped component is cast to DataBindingComponent; localFieldCount goes straight to
        // ViewDataBinding.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // Each field keeps the argument in the same position, so the layout view that lands in
        // each field depends on the subclass's argument order.
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.checkBoxFour = checkBoxFour;
    }

    public abstract void setFilterHandler(@Nullable NotificationPresenter handler);
}
