/*
 * Holds a top info section's views as final fields (two plain Views, a ConvenientBanner and three
 * TextViews), each given once by a subclass constructor after ViewDataBinding's setup.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.teltator.banner.ConvenientBanner;

public abstract class MineTopInfoBinding extends ViewDataBinding {

    @NonNull
    public final View toSportHome;
    @NonNull
    public final View toSprotVideo;
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final TextView todayCalorie;
    @NonNull
    public final TextView totalCalorie;
    @NonNull
    public final TextView totalCalorieRanking;

    /**
     * toSportHome and toSprotVideo are typed only as View, so widget-specific calls need a cast; a
     * subclass must pass all six views in exactly this parameter order.
     */
    protected MineTopInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , View toSportHome
            , View toSprotVideo
            , ConvenientBanner banner
            , TextView todayCalorie
            , TextView totalCalorie
            , TextView totalCalorieRanking) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toSportHome = toSportHome;
        this.toSprotVideo = toSprotVideo;
        this.banner = banner;
        this.todayCalorie = todayCalorie;
        this.totalCalorie = totalCalorie;
        this.totalCalorieRanking = totalCalorieRanking;
    }

}
