/*
 * Abstract binding for a video detail screen that pairs a video view and its controller with
 * nested bindings for included sections: an expandable video list, web content, course, content,
 * timeline, title and a detail section. A subclass maps the layout and passes every view and
 * nested binding to the constructor in one call. Of those arguments, the seven nested bindings are
 * kept here as public final fields, so callers reach an included section's views through the
 * matching field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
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

public abstract class ResourceHolder extends ViewDataBinding {

    /**
     * Each nested binding field is final and marked non-null; it is assigned once in the
     * constructor and stays tied to that included layout for the life of this binding.
     */
    @NonNull
    public final ExpandableListBinding allVideosBinding;
    @NonNull
    public final WebContentBinding introduceBinding;
    @NonNull
    public final ViewSportvideoDetailCourseBinding courseBinding;
    @NonNull
    public final ViewSportvideoDetailContentBinding contentBinding;
    @NonNull
    public final ViewSportvideoDetailTimelineBinding timelineBinding;
    @NonNull
    public final ViewSportvideoDetailTitleBinding titleBinding;
    @NonNull
    public final DetailBinding completeBinding;

    protected ResourceHolder(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button btnMy
            , FrameLayout firstPlay
            , ImageButton imgAdd
            , ImageView imgCover
            , ImageButton imgMinus
            , ImageView imgPlay
            , ImageView imgPlayInit
            , ExpandableListBinding allVideosBinding
            , WebContentBinding introduceBinding
            , ViewSportvideoDetailCourseBinding courseBinding
            , ViewSportvideoDetailContentBinding contentBinding
            , ViewSportvideoDetailTimelineBinding timelineBinding
            , ViewSportvideoDetailTitleBinding titleBinding
            , DetailBinding completeBinding
            , ImageButton initBackBtn
            , LinearLayout layPlay
            , RelativeLayout layoutVideoParent
            , MKVideoController mediaController
            , ScrollView scrollView
            , RelativeLayout videoLayout
            , MKVideoView videoView) {
        // The base receives only the component, root and observed-field count; the seven field
        // assignments follow it because Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.allVideosBinding = allVideosBinding;
        this.introduceBinding = introduceBinding;
        this.courseBinding = courseBinding;
        this.contentBinding = contentBinding;
        this.timelineBinding = timelineBinding;
        this.titleBinding = titleBinding;
        this.completeBinding = completeBinding;
    }

}
