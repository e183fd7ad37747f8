/*
 * Base data binding for a tabbed favourites screen that exposes three tab text views, two linear
 * layouts and a ViewPager. It holds two separate FavoritesTabView slots: this class sets one by
 * plain assignment, and a subclass must supply the setter for the other.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.viewmodel2.FavoritesTabView;

public abstract class FavouriteBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView btnAnswer;
    @NonNull
    public final TextView btnArticle;
    @NonNull
    public final TextView btnVideo;
    @NonNull
    public final LinearLayout answerTab;
    @NonNull
    public final LinearLayout indicator;
    @NonNull
    public final ViewPager viewPager;

    @Nullable
    protected FavoritesTabView mViewModel;

    @Nullable
    protected FavoritesTabView mFavouriteViewModel;

    /**
     * switchSelectedLine is taken but not stored, so no field exposes it.
     */
    protected FavouriteBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView btnAnswer
            , TextView btnArticle
            , TextView btnVideo
            , LinearLayout answerTab
            , LinearLayout indicator
            , View switchSelectedLine
            , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAnswer = btnAnswer;
        this.btnArticle = btnArticle;
        this.btnVideo = btnVideo;
        this.answerTab = answerTab;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    /**
     * Only stores the reference. This class marks nothing dirty and requests no rebind, so a
     * subclass that binds views from it must override this method to do so.
     */
    public void setViewModel(@Nullable FavoritesTabView viewModel) {
        this.mViewModel = viewModel;
    }

    public abstract void setFavouriteViewModel(@Nullable FavoritesTabView favouriteViewModel);

    @Nullable
    public FavoritesTabView getViewModel() {
        return mViewModel;
    }

    /**
     * Returns mFavouriteViewModel as last assigned, or null before any assignment. It is separate
     * from mViewModel, so setting one does not change the other.
     */
    @Nullable
    public FavoritesTabView getFavouriteViewModel() {
        return mFavouriteViewModel;
    }

}
