/*
 * Holds typed references to the views of a list item and binds no data to them. The item has a
 * CardView with image views, a CheckBox, a download ProgressBar and several TextViews. mapBindings
 * resolves 16 slots, 15 by id plus the root at slot 0, and the constructor hands them to
 * CheckableCardBinding in the order that constructor takes. The dirty flag only records whether
 * the first, empty pass has run.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

/**
 * 下载视频列表项。
 */
public class VideoDownloadItemBinding extends CheckableCardBinding {
    /**
     * Starts at -1. invalidateAll in the constructor narrows it to 1, and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the indexes cast in the private constructor; for example
        // R.id.cv at 4 becomes the CardView argument.
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.txt_top_title, 2);
        sViewsWithIds.put(R.id.img_select, 3);
        sViewsWithIds.put(R.id.cv, 4);
        sViewsWithIds.put(R.id.img_header, 5);
        sViewsWithIds.put(R.id.tv_video_duration, 6);
        sViewsWithIds.put(R.id.rel_pause_cover, 7);
        sViewsWithIds.put(R.id.img_operate, 8);
        sViewsWithIds.put(R.id.ll_downloading, 9);
        sViewsWithIds.put(R.id.tv_downloading_title, 10);
        sViewsWithIds.put(R.id.pb_download, 11);
        sViewsWithIds.put(R.id.tv_downloading_video_size, 12);
        sViewsWithIds.put(R.id.tv_downloaded_video_size, 13);
        sViewsWithIds.put(R.id.tv_downloaded_error, 14);
        sViewsWithIds.put(R.id.line_bottom, 15);
    }

    public VideoDownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot, 15, so the root at 0 and all listed views fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private VideoDownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observables are tracked, which is why onFieldChange can return false for every slot.
        super(bindingComponent, root, 0,
                (CardView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[8],
                (CheckBox) bindings[3],
                (View) bindings[15],
                (LinearLayout) bindings[9],
                (ProgressBar) bindings[11],
                (RelativeLayout) bindings[7],
                (View) bindings[1],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (TextView) bindings[2])
                ;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value, since there is no variable field to
        // hold it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written. Resetting the flags lets hasPendingBindings report false until the
        // next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
