/*
 * Holds four text views, title, subtitle, detail and footer, as final fields that callers fill
 * directly.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class StatsBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView footerText;

    /**
     * All four parameters are TextViews, so a swapped argument compiles; the order here alone
     * decides which view each field refers to.
     */
    protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, TextView detailText, TextView footerText
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;

    }

}
