/*
 * Collects the views of a product detail screen, together with an abstract setProduct that
 * receives a TimelinePostPresenter. The views are a search field, cover and thumbnail images, and
 * price, tag, comment, share, favorite and info sections. They also include image and comment
 * lists inside a scroll view, and a loading bar. A subclass passes the views in, and the
 * constructor stores them under field names that often differ from the parameter names. When
 * tracing which view a field holds, follow the assignments below rather than matching names.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.EditTextWithTag;
import com.torderio.cn.productzone.ui.widget.ObservableScrollView;
import com.torderio.cn.productzone.friendsearch.TimelinePostPresenter;

public abstract class ProductDetailBinding extends ViewDataBinding {

    @NonNull
    public final EditTextWithTag searchInput;
    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final LinearLayout favoriteLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final ObservableScrollView scrollView;
    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView txtLocation;
    @NonNull
    public final TextView txtLocation2;

    /**
     * After the three base arguments come twenty-four views, seven of them TextViews and seven
     * LinearLayouts. A subclass that swaps two arguments of the same type compiles but wires the
     * wrong view.
     */
    protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditTextWithTag searchInput
        , ImageView searchIcon
        , TextView titleText
        , TextView subTitleText
        , ImageView productCoverView
        , LinearLayout productPriceLayout
        , LinearLayout badgeLayout
        , LinearLayout commentLayout
        , LinearLayout shareLayout
        , LinearLayout addFavoriteLayout
        , LinearLayout productInfoLayout
        , LinearLayout productPriceBottomLayout
        , ImageView productThumbsView
        , View divider
        , ProgressBar loadingBar
        , RecyclerView productImagesView
        , RecyclerView commentListView
        , ObservableScrollView scrollView
        , ImageView addFavoriteView
        , TextView productPriceView
        , TextView numView
        , TextView productNumView
        , TextView productIssueDataView
        , TextView productIssueDataEnglishView
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
        this.subtitleText = subTitleText;
        this.coverImage = productCoverView;
        this.priceLayout = productPriceLayout;

        // tagLayout receives the badgeLayout argument.
        this.tagLayout = badgeLayout;

        // shareLayout is assigned before commentLayout, though the arguments arrive the other way
        // round. Each field still gets its own argument, so the order here has no effect.
        this.shareLayout = shareLayout;
        this.commentLayout = commentLayout;

        // favoriteLayout, infoLayout and actionLayout receive addFavoriteLayout, productInfoLayout
        // and productPriceBottomLayout respectively.
        this.favoriteLayout = addFavoriteLayout;
        this.infoLayout = productInfoLayout;
        this.actionLayout = productPriceBottomLayout;
        this.thumbnail = productThumbsView;

        this.divider = divider;
        this.loadingBar = loadingBar;
        this.imageList = productImagesView;
        this.commentList = commentListView;
        this.scrollView = scrollView;
        this.favoriteIcon = addFavoriteView;

        // priceText takes productPriceView. The next four fields do not follow argument order:
        // countText gets numView, dateText gets the last argument, txtLocation the twenty-second,
        // and txtLocation2 the twenty-third.
        this.priceText = productPriceView;
        this.countText = numView;
        this.dateText = productIssueDataEnglishView;
        this.txtLocation = productNumView;
        this.txtLocation2 = productIssueDataView;
    }

    /**
     * Abstract, so the subclass decides how the presenter is stored and when the views are
     * refreshed. The annotation allows null.
     */
    public abstract void setProduct(@Nullable TimelinePostPresenter product);

}
