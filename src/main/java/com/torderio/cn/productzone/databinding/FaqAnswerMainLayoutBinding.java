/*
 * Base binding for the expert answer page: it holds twenty-three views and the
 * ExpertsDetailResponse that the subclass shows. The subclass maps the layout, passes the views to
 * the constructor in parameter order, and implements setExperts to store the response in experts
 * and schedule a rebind. Its bind pass reads experts and writes names, counts and a rate into
 * several of these text fields. Field names do not always match what they display, so check the
 * subclass before relying on one.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;
import com.torderio.cn.productzone.ui.widget.ArticleScrollView;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class FaqAnswerMainLayoutBinding extends ViewDataBinding {

    /**
     * Written by setExperts and read at each bind pass; null is allowed and yields zero counts and
     * null strings.
     */
    @android.support.annotation.Nullable
    protected com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse experts;

    protected ExpertsDetailResponse mExperts;

    /**
     * The subclass fills button from btn_qa, badgeImage from img_back, coverImage from img_home
     * and shareImage from img_share, and the four LinearLayouts from the chosen and QA evaluation
     * ids.
     */
    @NonNull
    public final Button button;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final LinearLayout layoutQuestions;

    @NonNull
    public final LinearLayout questionContainer;

    @NonNull
    public final LinearLayout layoutRates;

    @NonNull
    public final LinearLayout rateContainer;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ArticleScrollView scrollView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView introText;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView commentCountText;

    @NonNull
    public final TextView shareCountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final View layoutPraise;

    @NonNull
    public final TextView tvAnswerTip;

    /**
     * This takes twenty-five views but keeps only twenty-three. headerLayout and middleDivider
     * get no field; emptyLayout, topDivider and empty1Text are kept as layoutContent, layoutPraise
     * and tvAnswerTip. Callers must still pass every view in exactly
     * this order. Many arguments share a type, so a swapped pair still compiles and binds the
     * wrong view to a field.
     */
    protected FaqAnswerMainLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        Button button, ImageView badgeImage, AvatarView avatar, ImageView coverImage,
        ImageView shareImage, RelativeLayout headerLayout, LinearLayout layoutQuestions,
        LinearLayout questionContainer, LinearLayout layoutRates, LinearLayout rateContainer,
        View topDivider, RelativeLayout emptyLayout, RelativeLayout footerLayout,
        ArticleScrollView scrollView, View divider, View middleDivider, TextView nameText,
        TextView titleText, TextView empty1Text, TextView introText, TextView likeCountText,
        TextView commentCountText, TextView shareCountText, TextView dateText,
        TextView tagText) {
        // The component is cast from Object, so a non-null value of another type throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.button = button;
        this.badgeImage = badgeImage;
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.shareImage = shareImage;
        this.layoutQuestions = layoutQuestions;
        this.questionContainer = questionContainer;
        this.layoutRates = layoutRates;
        this.rateContainer = rateContainer;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.divider = divider;
        this.nameText = nameText;
        this.titleText = titleText;
        this.introText = introText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.dateText = dateText;
        this.tagText = tagText;
        // In the subclass these three come from slots 15 (ll), 19 (lin_view) and 18 (tv_qa).
        this.layoutContent = emptyLayout;
        this.layoutPraise = topDivider;
        this.tvAnswerTip = empty1Text;
    }

    /**
     * The subclass also reaches this through setVariable with BR.data.
     */
    public abstract void setExperts(@Nullable ExpertsDetailResponse experts);

}
