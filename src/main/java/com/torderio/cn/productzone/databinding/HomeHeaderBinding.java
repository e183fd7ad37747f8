/*
 * Gives a home-screen header direct access to its banner, indicator row, images, eight tab
 * containers, two dividers, text labels and a pager. A concrete subclass inflates the layout and
 * passes every view to the constructor. The constructor forwards the root and field count to
 * ViewDataBinding and stores the views in public final fields, which stay fixed for the life of
 * the binding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.ui.widget.WrapContentHeightViewPager;
import com.teltator.banner.ConvenientBanner;

public abstract class HomeHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ConvenientBanner banner;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final SquareImageView imageOne;

    @NonNull
    public final SquareImageView imageTwo;

    @NonNull
    public final SquareImageView imageThree;

    @NonNull
    public final LinearLayout tabOne;

    /**
     * tabTwo is a RelativeLayout while the other seven tabs are LinearLayouts. Code that handles
     * all tabs alike must go through a common supertype such as ViewGroup.
     */
    @NonNull
    public final RelativeLayout tabTwo;

    @NonNull
    public final LinearLayout tabThree;

    @NonNull
    public final LinearLayout tabFour;

    @NonNull
    public final LinearLayout tabFive;

    @NonNull
    public final LinearLayout tabSix;

    @NonNull
    public final LinearLayout tabSeven;

    @NonNull
    public final LinearLayout tabEight;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView nameLabel;

    /**
     * Typed as WrapContentHeightViewPager rather than a plain pager, so that widget's own methods
     * can be called without a cast.
     */
    @NonNull
    public final WrapContentHeightViewPager viewPager;

    /**
     * Takes thirty views by position, and twenty-seven of them get a field. topicIcon, topicOne
     * and topicTwo are interleaved after tabSix, tabSeven and tabEight, so a caller must keep that
     * interleaving when adding or moving arguments.
     */
    protected HomeHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , ConvenientBanner banner, LinearLayout indicatorLayout, TextView titleText
            , ImageView cover, SquareImageView imageOne, SquareImageView imageTwo
            , SquareImageView imageThree, LinearLayout tabOne, RelativeLayout tabTwo
            , LinearLayout tabThree, LinearLayout tabFour, LinearLayout tabFive
            , LinearLayout tabSix, ImageView topicIcon, LinearLayout tabSeven
            , RelativeLayout topicOne, LinearLayout tabEight, RelativeLayout topicTwo
            , View dividerTop, View dividerBottom, LinearLayout bottomLayout, TextView statusText
            , TextView priceText, TextView tagText, TextView timeText, TextView infoText
            , TextView commentCount, TextView likeCount, TextView nameLabel
            , WrapContentHeightViewPager viewPager) {
        // The cast lets subclasses pass the component as a plain Object. A null component passes
        // through, but any other non-DataBindingComponent value fails here with
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.banner = banner;
        this.indicatorLayout = indicatorLayout;
        this.titleText = titleText;
        this.cover = cover;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
        this.tabSix = tabSix;
        this.tabSeven = tabSeven;
        this.tabEight = tabEight;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.bottomLayout = bottomLayout;
        this.statusText = statusText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.timeText = timeText;
        this.infoText = infoText;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.nameLabel = nameLabel;
        this.viewPager = viewPager;

    }
}
