/*
 * Maps the inflated sport-video detail tree into 34 slots, hands them to
 * AcSportvideoDetailv2Binding, and keeps the root and the content container itself. It has no view
 * expressions of its own and only tracks and forwards work for the seven included bindings.
 * onFieldChange sets one mDirtyFlags bit per child, hasPendingBindings reads those bits and then
 * each child, invalidateAll marks everything and asks for a rebind, and executeBindings clears the
 * flags and runs each child. After construction, mDirtyFlags changes only under the instance lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.sportvideo.home.SportVideoDetailPresenter;
import com.teltator.videoplayer.MKVideoController;
import com.teltator.videoplayer.MKVideoView;

public class AcSportvideoDetailv2BindingImpl extends AcSportvideoDetailv2Binding {
    /**
     * Tells mapBindings which slots hold included layouts and which layout each one uses; it is
     * filled in the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the layout's root view, kept here because the abstract binding has no field for it.
     */
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Slot 1, the container that holds the four layouts registered for index 1 in the static
     * block.
     */
    @NonNull
    private final LinearLayout mContainer;
    /**
     * Starts with all bits set, but the constructor's closing invalidateAll overwrites it, so a
     * newly built binding holds 256.
     */
    private long mDirtyFlags = -1L;

    public AcSportvideoDetailv2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object array of 34 entries, one for each slot from 0
        // to 33, which the private constructor then casts to view and binding types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted. Its value is cast to SportVideoDetailPresenter, so null passes
        // and an object of another type throws ClassCastException. Any other id leaves the binding
        // untouched and returns false.
        if (BR.data == variableId) {
            this.setVideoInfo((SportVideoDetailPresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setVideoInfo(@Nullable SportVideoDetailPresenter Presenter) {
    }


    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock before the children run, so a change a child
        // reports during or after this call sets a fresh bit and is not lost.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        // All seven children are executed on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(super.commentLayout);
        ViewDataBinding.executeBindingsOn(super.instrumentLayout);
        ViewDataBinding.executeBindingsOn(super.horizontalList);
        ViewDataBinding.executeBindingsOn(super.footerLayout);
        ViewDataBinding.executeBindingsOn(super.headerLayout);
        ViewDataBinding.executeBindingsOn(super.productLayout);
        ViewDataBinding.executeBindingsOn(super.descriptionLayout);

    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means work is pending. Otherwise the children are asked in turn, and
        // the first one with pending work ends the check with true. For example, with flags at 0
        // and only horizontalList pending, the third check returns true and the remaining children
        // are not asked.
        synchronized(this) {
            if( mDirtyFlags!=0)
                return true;
        }

        if (super.commentLayout.hasPendingBindings()) {
            return true;
        } else if (super.instrumentLayout.hasPendingBindings()) {
            return true;
        } else if (super.horizontalList.hasPendingBindings()) {
            return true;
        } else if (super.footerLayout.hasPendingBindings()) {
            return true;
        } else if (super.headerLayout.hasPendingBindings()) {
            return true;
        } else if (super.productLayout.hasPendingBindings()) {
            return true;
        } else  {
            return  super.descriptionLayout.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 256 is bit 8 (0x100), outside the bits 1 to 64 that onFieldChange uses, so it marks
            // the parent itself dirty without naming a particular child.
            this.mDirtyFlags = 256;
        }

        // Each child is invalidated before requestRebind, so the single rebind that follows finds
        // all of them dirty.
        super.commentLayout.invalidateAll();
        super.instrumentLayout.invalidateAll();
        super.horizontalList.invalidateAll();
        super.footerLayout.invalidateAll();
        super.headerLayout.invalidateAll();
        super.productLayout.invalidateAll();
        super.descriptionLayout.invalidateAll();
        super.requestRebind();
    }

    // Each included binding sets its own dirty bit when it changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 6 matches the local field count of 7 passed to the superclass, and
        // each case casts the object to the child tied to that id. For example, id 4 with fieldId
        // BR._all reaches onChangeIncludeList, which sets bit 16: mDirtyFlags goes from 0 to 16
        // and true is returned. Ids above 6 report no change.
        switch(localFieldId) {
            case 0:
                return this.onChangeIncludeTop((ViewSportvideoDetailTimelineBinding)object, fieldId);
            case 1:
                return this.onChangeIncludeTitle((ViewSportvideoDetailTitleBinding)object, fieldId);
            case 2:
                return this.onChangeIncludeVideo((DetailBinding)object, fieldId);
            case 3:
                return this.onChangeIncludeContent((WebContentBinding)object, fieldId);
            case 4:
                return this.onChangeIncludeList((ViewSportvideoDetailCourseBinding)object, fieldId);
            case 5:
                return this.onChangeIncludeCourse((ViewSportvideoDetailContentBinding)object, fieldId);
            case 6:
                return this.onChangeIncludeAllVideos((ExpandableListBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * BR._all means the whole included binding changed, so this marks it dirty and returns true.
     * Any other field id is ignored and returns false.
     */
    private boolean onChangeIncludeTop(ViewSportvideoDetailTimelineBinding IncludeTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule as onChangeIncludeTop, for local field 1; it sets bit 2.
     */
    private boolean onChangeIncludeTitle(ViewSportvideoDetailTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule, for local field 2; it sets bit 4.
     */
    private boolean onChangeIncludeVideo(DetailBinding IncludeVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule, for local field 3; it sets bit 8.
     */
    private boolean onChangeIncludeContent(WebContentBinding IncludeContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule, for local field 4; it sets bit 16.
     */
    private boolean onChangeIncludeList(ViewSportvideoDetailCourseBinding IncludeList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule, for local field 5; it sets bit 32.
     */
    private boolean onChangeIncludeCourse(ViewSportvideoDetailContentBinding IncludeCourse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule, for local field 6; it sets bit 64.
     */
    private boolean onChangeIncludeAllVideos(ExpandableListBinding IncludeAllVideos, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        } else {
            return false;
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // Layouts included under the root view (0) and the content container (1)
        sIncludes.setIncludes( 0, new String[]{"view_sportvideo_detail_all_videos", "view_sportvideo_detail_introduce", "view_sportvideo_video_complete"}, new int[]{6, 7, 8}, new int[]{R.layout.view_sportvideo_detail_all_videos, R.layout.view_sportvideo_detail_introduce, R.layout.view_sportvideo_video_complete});
        // The four layouts under slot 1 land in slots 2 to 5. The constructor casts slot 2 to
        // ViewSportvideoDetailTitleBinding (commentLayout), 3 to
        // ViewSportvideoDetailContentBinding, 4 to ViewSportvideoDetailCourseBinding and 5 to
        // ViewSportvideoDetailTimelineBinding, so the slot numbers here and the casts there must
        // change together.
        sIncludes.setIncludes(1, new String[]{"view_sportvideo_detail_title", "view_sportvideo_detail_content", "view_sportvideo_detail_course", "view_sportvideo_detail_timeline"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.view_sportvideo_detail_title, R.layout.view_sportvideo_detail_content, R.layout.view_sportvideo_detail_course, R.layout.view_sportvideo_detail_timeline});
        // Ids map to slots 9 to 33, each slot used once. For example, R.id.videoView goes to slot
        // 11, which the constructor casts to MKVideoView for the videoView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_video_parent, 9);
        sViewsWithIds.put(R.id.video_layout,10);
        sViewsWithIds.put(R.id.videoView,11);
        sViewsWithIds.put(R.id.img_cover,12);
        sViewsWithIds.put(R.id.media_controller,13);
        sViewsWithIds.put(R.id.lay_play,14);
        sViewsWithIds.put(R.id.img_minus,15);
        sViewsWithIds.put(R.id.img_play,16);
        sViewsWithIds.put(R.id.img_add,17);
        sViewsWithIds.put(R.id.img_play_init,18);
        sViewsWithIds.put(R.id.first_play,19);
        sViewsWithIds.put(R.id.init_back_btn,20);
        sViewsWithIds.put(R.id.init_share_btn,21);

        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.sport_one_seven_line, 23);
        sViewsWithIds.put(R.id.sport_one_seven_desc, 24);
        sViewsWithIds.put(R.id.tv_video_desc, 25);
        sViewsWithIds.put(R.id.tv_video_desc_content,26);
        sViewsWithIds.put(R.id.tv_video_desc_more, 27);
        sViewsWithIds.put(R.id.include_course_line, 28);
        sViewsWithIds.put(R.id.btn_invite_share_btn, 29);
        sViewsWithIds.put(R.id.share_friend_describe_content, 30);
        sViewsWithIds.put(R.id.item_text_1, 31);
        sViewsWithIds.put(R.id.item_text_2, 32);
        sViewsWithIds.put(R.id.btn_my, 33);
    }

    private AcSportvideoDetailv2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count, one for each included binding observed through
        // onFieldChange. The slot arguments that follow match the abstract constructor's parameter
        // order, not slot order, starting with slot 29 as titleText and slot 33 as actionButton.
        super(bindingComponent, root,
                7,

                (TextView) bindings[29],
                (Button) bindings[33],
                (FrameLayout) bindings[19],
                (ImageButton) bindings[17],
                (ImageView) bindings[12],
                (ImageButton) bindings[15],
                (ImageView) bindings[16],
                (ImageView) bindings[18],

                (ExpandableListBinding) bindings[6],
                (WebContentBinding) bindings[7],

                (ViewSportvideoDetailCourseBinding) bindings[4],
                (View) bindings[28],
                (ViewSportvideoDetailContentBinding) bindings[3],
                (ViewSportvideoDetailTimelineBinding) bindings[5],
                (ViewSportvideoDetailTitleBinding) bindings[2],
                (DetailBinding) bindings[8],

                (ImageButton) bindings[20],
                (ImageButton) bindings[21],

                (TextView) bindings[31],
                (TextView) bindings[32],

                (LinearLayout) bindings[14],
                (RelativeLayout) bindings[9],
                (MKVideoController) bindings[13],
                (ScrollView) bindings[22],
                (LinearLayout) bindings[30],
                (LinearLayout) bindings[24],
                (View) bindings[23],
                (TextView) bindings[25],
                (LinearLayout) bindings[26],
                (ImageView) bindings[27],
                (RelativeLayout) bindings[10],
                (MKVideoView) bindings[11]);
        // Slots 0 and 1 are stored locally, and their tags are cleared of the markers mapBindings
        // read. setRootTag then attaches this binding to root.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag((Object)null);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag((Object)null);
        setRootTag(root);
        // Called last, after every field is assigned, because it touches each child binding and
        // schedules the first rebind.
        this.invalidateAll();
    }

}
