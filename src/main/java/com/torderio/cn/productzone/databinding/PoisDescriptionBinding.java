/*
 * Abstract binding for an item with a name TextView and an address TextView. It also holds two
 * PoisDescription fields for subclasses to fill.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.weather.PoisDescription;

public abstract class PoisDescriptionBinding extends android.databinding.ViewDataBinding {

    @Nullable
    protected com.torderio.cn.productzone.model.weather.PoisDescription poisDescription;
    protected PoisDescription mPoisDescription;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView addressText;

    /**
     * Only the two text views are stored here; the PoisDescription fields stay null unless a
     * subclass assigns them.
     */
    protected PoisDescriptionBinding(Object bindingComponent, View root, int localFieldCount
        , TextView nameText
        , TextView addressText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.addressText = addressText;
    }
}
