/*
 * Holds a donation row's title and value TextViews as public final fields, set once in the
 * constructor after ViewDataBinding's own constructor has run.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemSportdonationBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Title and value are both TextViews, so they bind by position only.
     */
    protected ItemSportdonationBinding(Object bindComponent, View view, int intValue, TextView titleText, TextView valueText, LinearLayout rootLayout) {
        // A component of any type other than DataBindingComponent fails this cast with a
        // ClassCastException, while null passes.
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
