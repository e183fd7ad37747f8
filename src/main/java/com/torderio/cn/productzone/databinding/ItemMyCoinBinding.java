/*
 * Extends CoinRecordBinding for a coin list item, forwarding the binding component, root, local
 * field count and all five views to the parent constructor unchanged.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemMyCoinBinding extends CoinRecordBinding {

    @NonNull
    public final RelativeLayout firstItemView;

    protected ItemMyCoinBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout
            , LinearLayout contentLayout
            , TextView dateText
            , TextView amountText
            , TextView descText) {
        super(_bindingComponent, _root, _localFieldCount, rootLayout, contentLayout, dateText, amountText, descText);
        // The same RelativeLayout passed to super as rootLayout is also kept here, so
        // firstItemView reaches that view by a second name.
        this.firstItemView = rootLayout;
    }

}
