/*
 * Binds a video detail screen made of two roots, fourteen id'd views and seven included layouts
 * whose bindings are held in ResourceHolder fields. The RelativeLayout root is in slot 0 and the
 * LinearLayout root in slot 1. This binding has no variables of its own; its job is to coordinate
 * the includes. invalidateAll, hasPendingBindings and executeBindings each forward to all seven
 * includes. onFieldChange records a change in any include as that include's dirty bit. Bits 0x1 to
 * 0x40 each belong to one include, and 0x80 marks a full invalidation.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class SportVideoDetailBinding extends ResourceHolder {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 slots: two roots in 0 and 1, seven includes in 2 to 8, and fourteen id'd views in 9
        // to 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Includes placed inside root slot 0 fill slots 6, 7 and 8. The name, slot and layout
        // arrays are parallel, so they must keep the same length and order.
        sIncludes.setIncludes(0,
            new String[] {"view_sportvideo_detail_all_videos", "view_sportvideo_detail_introduce", "view_sportvideo_video_complete"},
            new int[] {6, 7, 8},
            new int[] {R.layout.view_sportvideo_detail_all_videos, R.layout.view_sportvideo_detail_introduce, R.layout.view_sportvideo_video_complete});
        // Includes placed inside slot 1 fill slots 2 to 5, again with parallel arrays.
        sIncludes.setIncludes(1,
            new String[] {"view_sportvideo_detail_title", "view_sportvideo_detail_content", "view_sportvideo_detail_course", "view_sportvideo_detail_timeline"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.view_sportvideo_detail_title, R.layout.view_sportvideo_detail_content, R.layout.view_sportvideo_detail_course, R.layout.view_sportvideo_detail_timeline});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_video_parent, 9);
        sViewsWithIds.put(R.id.video_layout, 10);
        sViewsWithIds.put(R.id.videoView, 11);
        sViewsWithIds.put(R.id.img_cover, 12);
        sViewsWithIds.put(R.id.media_controller, 13);
        sViewsWithIds.put(R.id.lay_play, 14);
        sViewsWithIds.put(R.id.img_minus, 15);
        sViewsWithIds.put(R.id.img_play, 16);
        sViewsWithIds.put(R.id.img_add, 17);
        sViewsWithIds.put(R.id.img_play_init, 18);
        sViewsWithIds.put(R.id.first_play, 19);
        sViewsWithIds.put(R.id.init_back_btn, 20);
        sViewsWithIds.put(R.id.scroll_view, 21);
        sViewsWithIds.put(R.id.btn_my, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout videoRootLayout;
    @NonNull
    private final android.widget.LinearLayout detailRootLayout;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public SportVideoDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SportVideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, which matches cases 0 to 6 in onFieldChange.
        // The arguments follow the superclass's parameter order, not slot order, so each cast must
        // match the type of its slot.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[22]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (ExpandableListBinding) bindings[6]
            , (WebContentBinding) bindings[7]
            , (ViewSportvideoDetailCourseBinding) bindings[4]
            , (ViewSportvideoDetailContentBinding) bindings[3]
            , (ViewSportvideoDetailTimelineBinding) bindings[5]
            , (ViewSportvideoDetailTitleBinding) bindings[2]
            , (DetailBinding) bindings[8]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.teltator.videoplayer.MKVideoController) bindings[13]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.teltator.videoplayer.MKVideoView) bindings[11]
            );
        // Both roots are kept, and their tags are cleared before setRootTag registers the root
        // view.
        this.videoRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.videoRootLayout.setTag(null);
        this.detailRootLayout = (android.widget.LinearLayout) bindings[1];
        this.detailRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's own flags first, then each include in turn, and returns on the
        // first one that is pending.
        if (allVideosBinding.hasPendingBindings()) {
            return true;
        }
        if (introduceBinding.hasPendingBindings()) {
            return true;
        }
        if (courseBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (timelineBinding.hasPendingBindings()) {
            return true;
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (completeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is one bit above the seven per-include bits 0x1 to 0x40, so a full
                // invalidation stays distinct from a change in a single include.
                mDirtyFlags = 0x80L;
        }
        // Each include is invalidated too, so each one schedules its own rebind as well as this
        // one.
        allVideosBinding.invalidateAll();
        introduceBinding.invalidateAll();
        courseBinding.invalidateAll();
        contentBinding.invalidateAll();
        timelineBinding.invalidateAll();
        titleBinding.invalidateAll();
        completeBinding.invalidateAll();
        requestRebind();
    }
    private boolean onChangeCourse(ViewSportvideoDetailCourseBinding Course, int fieldId) {
        // Only BR._all, meaning the whole included binding changed, marks it dirty. Other ids
        // return false, so no rebind is requested.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x1 corresponds to local field 0 in onFieldChange.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimeline(ViewSportvideoDetailTimelineBinding Timeline, int fieldId) {
        // Same pattern as onChangeCourse, using bit 0x2 for local field 1.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitle(ViewSportvideoDetailTitleBinding Title, int fieldId) {
        // Same pattern, using bit 0x4 for local field 2.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContent(ViewSportvideoDetailContentBinding Content, int fieldId) {
        // Same pattern, using bit 0x8 for local field 3.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeComplete(DetailBinding Complete, int fieldId) {
        // Same pattern, using bit 0x10 for local field 4.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIntroduce(WebContentBinding Introduce, int fieldId) {
        // Same pattern, using bit 0x20 for local field 5.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAllVideos(ExpandableListBinding AllVideos, int fieldId) {
        // Same pattern, using bit 0x40 for local field 6.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include, and its dirty bit is 1 shifted left by that id. For
        // example, id 4 (the complete binding) sets 0x10. A true return tells the base class a
        // rebind is needed. The cast must match the type registered for that id, or a
        // ClassCastException is thrown.
        switch (localFieldId) {
            case 0 :
                return onChangeCourse((ViewSportvideoDetailCourseBinding) object, fieldId);
            case 1 :
                return onChangeTimeline((ViewSportvideoDetailTimelineBinding) object, fieldId);
            case 2 :
                return onChangeTitle((ViewSportvideoDetailTitleBinding) object, fieldId);
            case 3 :
                return onChangeContent((ViewSportvideoDetailContentBinding) object, fieldId);
            case 4 :
                return onChangeComplete((DetailBinding) object, fieldId);
            case 5 :
                return onChangeIntroduce((WebContentBinding) object, fieldId);
            case 6 :
                return onChangeAllVideos((ExpandableListBinding) object, fieldId);
        }
        // Ids outside 0 to 6 are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read. Every pass runs all seven includes,
            // whichever bit was set.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings now, as part of this pass, in
        // this fixed order, instead of waiting for the include's own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.allVideosBinding);
        ViewDataBinding.executeBindingsOn(this.introduceBinding);
        ViewDataBinding.executeBindingsOn(this.courseBinding);
        ViewDataBinding.executeBindingsOn(this.contentBinding);
        ViewDataBinding.executeBindingsOn(this.timelineBinding);
        ViewDataBinding.executeBindingsOn(this.titleBinding);
        ViewDataBinding.executeBindingsOn(this.completeBinding);
    }
}
