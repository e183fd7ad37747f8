/*
 * Holds the views of a user profile page: header texts and images, three kinds of avatar image, a
 * set of layouts, thirteen stat labels, a marquee text and footer views. Every view passed to the
 * constructor is stored in a public final field, 38 in all, so callers read and update them
 * directly. The class keeps no model and adds no binding logic of its own.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.ui.widget.MarqueeTextView;

public abstract class UserProfileBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Typed as plain View, like separatorView and footerDivider, so only base View operations such
     * as visibility are available without a cast.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView avatarImage;
    /**
     * Three avatar-style images sit side by side: a plain ImageView, a CircleImageView and a
     * RoundedImageView from the makeramen library. This class does not choose which one is shown.
     */
    @NonNull
    public final CircleImageView circleAvatar;
    @NonNull
    public final RoundedImageView roundAvatar;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final LinearLayout followLayout;
    @NonNull
    public final LinearLayout fansLayout;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final LinearLayout giftLayout;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final LinearLayout tagLayout;
    /**
     * Thirteen stat labels are numbered by constructor position. Because all share the TextView
     * type, a swapped argument would compile but put values in the wrong labels.
     */
    @NonNull
    public final TextView statOneText;
    @NonNull
    public final TextView statTwoText;
    @NonNull
    public final TextView statThreeText;
    @NonNull
    public final TextView statFourText;
    @NonNull
    public final TextView statFiveText;
    @NonNull
    public final TextView statSixText;
    @NonNull
    public final TextView statSevenText;
    @NonNull
    public final TextView statEightText;
    @NonNull
    public final TextView statNineText;
    @NonNull
    public final TextView statTenText;
    @NonNull
    public final TextView statElevenText;
    @NonNull
    public final TextView statTwelveText;
    @NonNull
    public final TextView statThirteenText;
    @NonNull
    public final MarqueeTextView marqueeText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View footerDivider;

    /**
     * Takes 38 view arguments, one per field, in declaration order; this parameter list is the
     * only place that order is fixed.
     */
    protected UserProfileBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, View topDivider, TextView titleText, ImageView badgeImage, ImageView levelImage, TextView nameText, TextView subtitleText, LinearLayout infoLayout, TextView countText, ImageView avatarImage, CircleImageView circleAvatar, RoundedImageView roundAvatar, LinearLayout actionsLayout, LinearLayout statsLayout, LinearLayout followLayout, LinearLayout fansLayout, LinearLayout likeLayout, LinearLayout giftLayout, RelativeLayout bottomBar, LinearLayout tagLayout, TextView statOneText, TextView statTwoText, TextView statThreeText, TextView statFourText, TextView statFiveText, TextView statSixText, TextView statSevenText, TextView statEightText, TextView statNineText, TextView statTenText, TextView statElevenText, TextView statTwelveText, TextView statThirteenText, MarqueeTextView marqueeText, TextView extraText, View separatorView, TextView footerText, View footerDivider) {
        // The cast to DataBindingComponent runs first. A non-null Object of another type throws
        // ClassCastException before any view is stored.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // Fields are set only after super returns, so ViewDataBinding's constructor runs while all
        // 38 are still null.
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.levelImage = levelImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.countText = countText;
        this.avatarImage = avatarImage;
        this.circleAvatar = circleAvatar;
        this.roundAvatar = roundAvatar;
        this.actionsLayout = actionsLayout;
        this.statsLayout = statsLayout;
        this.followLayout = followLayout;
        this.fansLayout = fansLayout;
        this.likeLayout = likeLayout;
        this.giftLayout = giftLayout;
        this.bottomBar = bottomBar;
        this.tagLayout = tagLayout;
        this.statOneText = statOneText;
        this.statTwoText = statTwoText;
        this.statThreeText = statThreeText;
        this.statFourText = statFourText;
        this.statFiveText = statFiveText;
        this.statSixText = statSixText;
        this.statSevenText = statSevenText;
        this.statEightText = statEightText;
        this.statNineText = statNineText;
        this.statTenText = statTenText;
        this.statElevenText = statElevenText;
        this.statTwelveText = statTwelveText;
        this.statThirteenText = statThirteenText;
        this.marqueeText = marqueeText;
        this.extraText = extraText;
        this.separatorView = separatorView;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
    }
}
