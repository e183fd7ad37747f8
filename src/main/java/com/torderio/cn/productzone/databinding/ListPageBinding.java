/*
 * Exposes a list page for data binding: a container layout, left and right images, a title and a
 * pull-to-load-more list. A SportDonationPresenter arrives through the abstract setData. The
 * constructor keeps five views in final fields, and the header layout it receives is passed in but
 * not stored.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.share.SportDonationPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ListPageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final PullLoadMoreRecyclerView listView;
    @NonNull
    public final TextView titleText;

    protected ListPageBinding(Object bindComponent, View view, int intValue, LinearLayout layoutContainer, ImageView leftImage, ImageView rightImage, RelativeLayout headerLayout, PullLoadMoreRecyclerView listView, TextView titleText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.layoutContainer = layoutContainer;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.listView = listView;
        this.titleText = titleText;
    }

    /**
     * Takes a nullable presenter; this class holds no field for it, so keeping it is up to the
     * implementation.
     */
    public abstract void setData(@Nullable SportDonationPresenter sportDonationPresenter);
}
