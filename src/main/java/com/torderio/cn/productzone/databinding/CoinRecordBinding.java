/*
 * Holds the views of one coin record row: a root layout, a content layout, and date, amount and
 * description labels. It also has a protected slot for the record bean being shown.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;

public abstract class CoinRecordBinding extends ViewDataBinding {
    /**
     * The type is the bean nested in the coin records response. This class never assigns it, so it
     * is null until a subclass stores a record.
     */
    protected CustomerCoinRecordsResponse.CustomerRecordsBean recordItem;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView descText;

    protected CoinRecordBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, LinearLayout contentLayout, TextView dateText, TextView amountText, TextView descText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.amountText = amountText;
        this.descText = descText;
    }
}
