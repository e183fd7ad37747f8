/*
 * Concrete binding for a video player layout with no data variables. The public constructor maps
 * 22 view ids plus the root into a 23-slot array. The private constructor passes slots 1 to 22 by
 * position into the parent, which chooses which ones become fields. The dirty flags only record
 * pending work: invalidateAll sets them to 1, executeBindings zeroes them under the lock, and
 * hasPendingBindings reports whether they are nonzero. setVariable rejects every id, and
 * onFieldChange never reports a change, because no observable fields are registered.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltator.videoplayer.MKVideoController;
import com.teltator.videoplayer.MKVideoView;
import com.torderio.cn.productzone.R;

public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the argument positions in the private constructor below. Moving
        // an id here without reordering those casts hands the parent the wrong view, or throws
        // ClassCastException when the types differ.
        sViewsWithIds.put(R.id.play_all_button, 1);
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.video_back, 3);
        sViewsWithIds.put(R.id.pause_button, 4);
        sViewsWithIds.put(R.id.img_play, 5);
        sViewsWithIds.put(R.id.img_play_init, 6);
        sViewsWithIds.put(R.id.img_shopping, 7);
        sViewsWithIds.put(R.id.overlay_back, 8);
        sViewsWithIds.put(R.id.bar_left, 9);
        sViewsWithIds.put(R.id.top_bar, 10);
        sViewsWithIds.put(R.id.bottom_bar, 11);
        sViewsWithIds.put(R.id.bar_right, 12);
        sViewsWithIds.put(R.id.control_layout, 13);
        sViewsWithIds.put(R.id.video_controller, 14);
        sViewsWithIds.put(R.id.top_space, 15);
        sViewsWithIds.put(R.id.title_text, 16);
        sViewsWithIds.put(R.id.duration_left, 17);
        sViewsWithIds.put(R.id.duration_right, 18);
        sViewsWithIds.put(R.id.available_text, 19);
        sViewsWithIds.put(R.id.count_text, 20);
        sViewsWithIds.put(R.id.loading_layout, 21);
        sViewsWithIds.put(R.id.video_view, 22);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 23: the root at slot 0 plus the 22 ids above at slots 1 to 22. A new id at
        // slot 23 would need 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent maps by position, not by name. For example, slot 3 (video_back) becomes
        // fullscreenImage, slot 5 (img_play) becomes thumbImage, slot 2 (img_close) becomes
        // coverImage, slot 8 (overlay_back) becomes backImage, and slot 15 (top_space) becomes
        // divider. Slots 9, 12 and 19 (bar_left, bar_right, available_text) are passed, but the
        // parent keeps no field for them.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[13]
            , (MKVideoController) bindings[14]
            , (View) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (RelativeLayout) bindings[21]
            , (MKVideoView) bindings[22]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs after super returns and before this body, so
        // invalidateAll here replaces the all-ones start value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // There are no variables in this layout, so every id is refused.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole rebind, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
