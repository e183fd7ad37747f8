/*
 * Declares the view-holder half of a data binding for the sport-video detail screen. It is an
 * abstract ViewDataBinding whose public final fields give direct access to buttons, images,
 * layouts, the MKVideoView and its MKVideoController, and seven nested bindings for included
 * layouts. A concrete subclass resolves the views from the inflated hierarchy and passes them to
 * the protected constructor, which stores each one once. The setVideoInfo setter is left to that
 * subclass, and the nested bindings are registered as contained bindings so rebinding of the
 * screen flows through this object.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.sportvideo.home.SportVideoDetailPresenter;
import com.teltator.videoplayer.MKVideoController;
import com.teltator.videoplayer.MKVideoView;

public abstract class AcSportvideoDetailv2Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button actionButton;

    @NonNull
    public final android.widget.FrameLayout bodyLayout;

    @NonNull
    public final android.widget.ImageButton backButton;

    @NonNull
    public final android.widget.ImageView coverImage;

    @NonNull
    public final android.widget.ImageButton moreButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView tagImage;

    /**
     * This field and the other fields typed as a Binding class hold bindings of included layouts
     * rather than plain views, and the constructor registers each of them with
     * setContainedBinding.
     */
    @NonNull
    public final ExpandableListBinding headerLayout;

    @NonNull
    public final WebContentBinding footerLayout;

    @NonNull
    public final ViewSportvideoDetailCourseBinding horizontalList;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final ViewSportvideoDetailContentBinding instrumentLayout;

    @NonNull
    public final ViewSportvideoDetailTimelineBinding productLayout;

    @NonNull
    public final ViewSportvideoDetailTitleBinding commentLayout;

    @NonNull
    public final DetailBinding descriptionLayout;

    @NonNull
    public final android.widget.ImageButton prevButton;

    @NonNull
    public final android.widget.ImageButton nextButton;

    @NonNull
    public final LinearLayout seekbarControl;

    @NonNull
    public final RelativeLayout pauseLayout;

    @NonNull
    public final MKVideoController controller;

    @NonNull
    public final ScrollView scrollLayout;

    @NonNull
    public final LinearLayout productName;

    @NonNull
    public final LinearLayout imgLayout;

    @NonNull
    public final View productPrice;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView imgCollection;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final MKVideoView videoView;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive in a fixed positional order that differs from the field order, with
     * titleText first, so a subclass must pass its resolved views in exactly this sequence. Many
     * parameters share a type, so a swap still compiles but puts the wrong view in a field.
     */
    protected AcSportvideoDetailv2Binding(java.lang.Object bindingComponent, View root, int localFieldCount,
                                 TextView titleText
            , android.widget.Button actionButton
            , android.widget.FrameLayout bodyLayout
            , android.widget.ImageButton backButton
            , android.widget.ImageView coverImage
            , android.widget.ImageButton moreButton
            , ImageView iconImage
            , ImageView tagImage
            , ExpandableListBinding headerLayout
            , WebContentBinding footerLayout
            , ViewSportvideoDetailCourseBinding horizontalList
            , android.view.View divider
            , ViewSportvideoDetailContentBinding instrumentLayout
            , ViewSportvideoDetailTimelineBinding productLayout
            , ViewSportvideoDetailTitleBinding commentLayout
            , DetailBinding descriptionLayout
            , android.widget.ImageButton prevButton
            , android.widget.ImageButton nextButton
            , android.widget.TextView playTimeText
            , android.widget.TextView totalTimeText
            , LinearLayout seekbarControl
            , RelativeLayout pauseLayout
            , MKVideoController controller
            , ScrollView scrollLayout
            , LinearLayout productName
            , LinearLayout imgLayout
            , View productPrice
            , TextView pointsText
            , LinearLayout bottomLayout
            , ImageView imgCollection
            , RelativeLayout contentLayout
            , MKVideoView videoView
    ) {
        // bindingComponent is typed Object here and cast for the superclass: null passes the cast,
        // and an object of any other type throws ClassCastException. localFieldCount tells
        // ViewDataBinding how many observable local fields to track.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.bodyLayout = bodyLayout;
        this.backButton = backButton;
        this.coverImage = coverImage;
        this.moreButton = moreButton;
        this.iconImage = iconImage;
        this.tagImage = tagImage;
        this.headerLayout = headerLayout;
        // setContainedBinding links the child to this binding, so a rebind that the child requests
        // is routed to this parent. Only the seven included bindings get this call; plain views do
        // not.
        setContainedBinding(this.headerLayout);
        this.footerLayout = footerLayout;
        setContainedBinding(this.footerLayout);
        this.horizontalList = horizontalList;
        setContainedBinding(this.horizontalList);
        this.divider = divider;
        this.instrumentLayout = instrumentLayout;
        setContainedBinding(this.instrumentLayout);
        this.productLayout = productLayout;
        setContainedBinding(this.productLayout);
        this.commentLayout = commentLayout;
        setContainedBinding(this.commentLayout);
        this.descriptionLayout = descriptionLayout;
        setContainedBinding(this.descriptionLayout);
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.seekbarControl = seekbarControl;
        this.pauseLayout = pauseLayout;
        this.controller = controller;
        this.scrollLayout = scrollLayout;
        this.productName = productName;
        this.imgLayout = imgLayout;
        this.productPrice = productPrice;
        this.pointsText = pointsText;
        this.bottomLayout = bottomLayout;
        this.imgCollection = imgCollection;
        this.contentLayout = contentLayout;
        this.videoView = videoView;
        this.titleText = titleText;
    }

    /**
     * Setter for the layout's variable, a nullable SportVideoDetailPresenter; the subclass's
     * setVariable routes the BR.data id here.
     */
    public abstract void setVideoInfo(@Nullable SportVideoDetailPresenter videoInfo);

}
