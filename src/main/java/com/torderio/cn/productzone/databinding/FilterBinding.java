/*
 * Exposes a search-and-filter screen for data binding: the constructor stores eleven views, among
 * them a cleanable search input, a tag view and a view pager, in final fields. A subclass receives
 * the SearchCustomerViewModel through setData. The model belongs in the protected data field,
 * which this class never writes, so anything that reads it depends on the subclass's setData
 * having run.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.customer.group.SearchCustomerViewModel;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public abstract class FilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final CleanableEditText searchInput;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final MyTagView tagView;
    @NonNull
    public final ViewPager viewPager;
    protected SearchCustomerViewModel data;

    protected FilterBinding(Object bindComponent, View view, int intValue, TextView titleText, TextView subtitleText, TextView priceText, TextView discountText, TextView timeText, CleanableEditText searchInput, LinearLayout leftLayout, LinearLayout rightLayout, RelativeLayout headerLayout, MyTagView tagView, ViewPager viewPager) {
        // The Object component is cast before the call, so a non-null argument of any other type
        // fails here with a ClassCastException, while null passes through the cast.
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.timeText = timeText;
        this.searchInput = searchInput;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.headerLayout = headerLayout;
        this.tagView = tagView;
        this.viewPager = viewPager;
    }

    /**
     * Accepts null, so implementations cannot assume a view model is present.
     */
    public abstract void setData(@Nullable SearchCustomerViewModel searchCustomerViewModel);
}
