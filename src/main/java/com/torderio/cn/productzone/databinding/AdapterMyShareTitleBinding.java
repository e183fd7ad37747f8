/*
 * Base binding for a one-row title layout that holds the date TextView and the MyShareHistroy
 * item; the subclass stores the item in shareHistory and shows its date in dateText.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.my.MyShareHistroy;

public abstract class AdapterMyShareTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    protected MyShareHistroy shareHistory;

    protected AdapterMyShareTitleBinding(Object bindComponent, View view, int intValue, TextView dateText) {
        // The component arrives as Object and is cast here, so a non-null value of another type
        // throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.dateText = dateText;
    }
}
