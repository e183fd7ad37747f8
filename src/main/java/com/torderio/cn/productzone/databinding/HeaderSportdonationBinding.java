/*
 * Abstract base binding for a sport donation header made of an avatar, a progress bar, a ring
 * view, ten text views and three views typed only as View. The constructor receives every view
 * from a concrete subclass and stores each in a public final field. Once the binding is built,
 * callers reach the views directly through these fields. No variables or binding logic live here;
 * the class only fixes the set of fields the subclass must fill.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.RingView;

public abstract class HeaderSportdonationBinding extends ViewDataBinding {

    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final TextView dailyGoalsText;
    @NonNull
    public final TextView donationEndText;
    @NonNull
    public final TextView donationNumText;
    @NonNull
    public final ProgressBar donationProgress;
    @NonNull
    public final TextView donationRankingText;
    @NonNull
    public final TextView donationStatusText;
    /**
     * Declared as plain View rather than a subclass, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View organizationIntroduceText;
    @NonNull
    public final TextView recordDetailsText;
    @NonNull
    public final View sportDonationDo;
    @NonNull
    public final View sportDonationOrganization;
    @NonNull
    public final TextView sportDonationOrganizationName;
    @NonNull
    public final TextView sportDonationProject;
    @NonNull
    public final RingView successView;
    @NonNull
    public final TextView todayTotalCalorieText;
    @NonNull
    public final TextView totalMoneyText;

    /**
     * The argument order must match the order in which the subclass passes the mapped views.
     * Swapping two arguments of the same type would still compile but would store the wrong view
     * in each field.
     */
    protected HeaderSportdonationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AvatarView avatarView
            , TextView dailyGoalsText
            , TextView donationEndText
            , TextView donationNumText
            , ProgressBar donationProgress
            , TextView donationRankingText
            , TextView donationStatusText
            , View organizationIntroduceText
            , TextView recordDetailsText
            , View sportDonationDo
            , View sportDonationOrganization
            , TextView sportDonationOrganizationName
            , TextView sportDonationProject
            , RingView successView
            , TextView todayTotalCalorieText
            , TextView totalMoneyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.dailyGoalsText = dailyGoalsText;
        this.donationEndText = donationEndText;
        this.donationNumText = donationNumText;
        this.donationProgress = donationProgress;
        this.donationRankingText = donationRankingText;
        this.donationStatusText = donationStatusText;
        this.organizationIntroduceText = organizationIntroduceText;
        this.recordDetailsText = recordDetailsText;
        this.sportDonationDo = sportDonationDo;
        this.sportDonationOrganization = sportDonationOrganization;
        this.sportDonationOrganizationName = sportDonationOrganizationName;
        this.sportDonationProject = sportDonationProject;
        this.successView = successView;
        this.todayTotalCalorieText = todayTotalCalorieText;
        this.totalMoneyText = totalMoneyText;
    }

}
