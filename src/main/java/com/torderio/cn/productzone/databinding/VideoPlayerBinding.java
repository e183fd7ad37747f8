/*
 * Base binding for the video playback screen. It takes the player widgets and seven
 * included-layout bindings, keeps the seven includes as public final fields, and registers each
 * one with this binding as its container. That registration ties the children's rebind requests to
 * this parent, so pending changes in an include run when the parent binds rather than on a
 * schedule of their own.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.teltator.videoplayer.MKVideoController;
import com.teltator.videoplayer.MKVideoView;

/**
  * 视频播放器
  */

abstract public class VideoPlayerBinding extends ViewDataBinding {

    /**
     * Typed as ExpandableListBinding, so the include is reachable through the base type whatever
     * concrete binding, such as AllVideoBindingImpl, inflated it.
     */
    @NonNull
    public final ExpandableListBinding includeAllVideo;
    @NonNull
    public final WebContentBinding includeToolbar;
    @NonNull
    public final ViewSportvideoDetailCourseBinding includeHeader;
    @NonNull
    public final ViewSportvideoDetailContentBinding includeFooter;
    @NonNull
    public final ViewSportvideoDetailTimelineBinding includeControls;
    @NonNull
    public final ViewSportvideoDetailTitleBinding includeVideoList;
    @NonNull
    public final DetailBinding includeContent;

    /**
     * Twenty-one views are passed, and the includes fill positions eight to fourteen, between
     * imgVideoplayPlay and leftRotate.
     */
    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnVideoplayPlay
        , FrameLayout frameToolbar
        , ImageButton imgBack
        , ImageView imgShare
        , ImageButton imgStoreLeft
        , ImageView imgStoreRight
        , ImageView imgVideoplayPlay
        , ExpandableListBinding includeAllVideo
        , WebContentBinding includeToolbar
        , ViewSportvideoDetailCourseBinding includeHeader
        , ViewSportvideoDetailContentBinding includeFooter
        , ViewSportvideoDetailTimelineBinding includeControls
        , ViewSportvideoDetailTitleBinding includeVideoList
        , DetailBinding includeContent
        , ImageButton leftRotate
        , LinearLayout linerRightRotate
        , RelativeLayout linerTopContent
        , MKVideoController playerController
        , ScrollView scrollviewContainer
        , RelativeLayout topContent
        , MKVideoView videoPlayerVideoview
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.includeAllVideo = includeAllVideo;
        // Each include is registered right after its field is set, so the child points at this
        // binding as its container before any bind pass can run; without this, the child schedules
        // its own rebinds.
        setContainedBinding(this.includeAllVideo);
        this.includeToolbar = includeToolbar;
        setContainedBinding(this.includeToolbar);
        this.includeHeader = includeHeader;
        setContainedBinding(this.includeHeader);
        this.includeFooter = includeFooter;
        setContainedBinding(this.includeFooter);
        this.includeControls = includeControls;
        setContainedBinding(this.includeControls);
        this.includeVideoList = includeVideoList;
        setContainedBinding(this.includeVideoList);
        this.includeContent = includeContent;
        setContainedBinding(this.includeContent);
    }

    }
