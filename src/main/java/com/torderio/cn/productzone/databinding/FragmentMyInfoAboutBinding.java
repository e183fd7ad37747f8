/*
 * Abstract binding that keeps a title TextView and the email, times and address LinearLayouts as
 * public fields, and declares setCardItem for a FavoritesListView. A subclass passes six views in
 * a fixed order and implements the setter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.viewmodel2.FavoritesListView;

public abstract class FragmentMyInfoAboutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout timesLayout;

    @NonNull
    public final LinearLayout addressLayout;

    /**
     * The order is titleText, emailLayout, timesLayout, addressLayout, then two more views. Each
     * is assigned by position, so a subclass must pass its mapped views in exactly this order.
     */
    protected FragmentMyInfoAboutBinding(java.lang.Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , LinearLayout emailLayout
            , LinearLayout timesLayout
            , LinearLayout addressLayout
            , LinearLayout replyLayout
            , TextView levelText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.emailLayout = emailLayout;
        this.timesLayout = timesLayout;
        this.addressLayout = addressLayout;
    }

    public abstract void setCardItem(@Nullable FavoritesListView cardItem);

}
