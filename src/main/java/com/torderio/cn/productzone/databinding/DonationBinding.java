/*
 * Holds six child views of a donation summary layout as final fields. Each is set once from the
 * constructor after the base class stores the root.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class DonationBinding extends ViewDataBinding {

    @NonNull
    public final TextView donationCalorieText;
    @NonNull
    public final TextView donationEndText;
    /**
     * Typed as View, so container-specific calls need a cast.
     */
    @NonNull
    public final View donationLayout;
    @NonNull
    public final TextView donationNumText;
    @NonNull
    public final TextView donationRankingText;
    @NonNull
    public final View rankingLayout;

    /**
     * Arguments bind by position. The four TextViews, or the two Views, can be swapped without a
     * compile error.
     */
    protected DonationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView donationCalorieText
            , TextView donationEndText
            , View donationLayout
            , TextView donationNumText
            , TextView donationRankingText
            , View rankingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.donationCalorieText = donationCalorieText;
        this.donationEndText = donationEndText;
        this.donationLayout = donationLayout;
        this.donationNumText = donationNumText;
        this.donationRankingText = donationRankingText;
        this.rankingLayout = rankingLayout;
    }

}
