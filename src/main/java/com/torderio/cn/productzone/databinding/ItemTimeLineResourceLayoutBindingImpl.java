/*
 * Binds one timeline resource item by mapping nine view slots from the inflated layout and passing
 * them to the superclass fields. Its own state is the dirty-flag word: invalidateAll writes it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock. BR.post
 * is the only variable id it accepts.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.ui.widget.SquareImageView;

/**
 * Binding whose executeBindings() updates no views and only clears mDirtyFlags.
 */
public class ItemTimeLineResourceLayoutBindingImpl extends ItemTimeLineResourceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are found by view id. Slot 0 is not in this map, so mapBindings fills it
        // from the layout's tags.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.layout_image, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_cover, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.relayout_video, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_play, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_video_duration, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_time_line_add, 6);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_video_size, 7);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_delete, 8);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2 before any
     * bind.
     */
    private long mDirtyFlags = -1L;

    public ItemTimeLineResourceLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is one above the highest slot index, 8, so raise it when adding a view.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this variable does not belong to this
        // layout.
        if (BR.post == variableId) {
            setResource((Resource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the same lock that hasPendingBindings() and invalidateAll() take, so hasPendingBindings() never sees a
        // half-finished update.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped. requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 as localFieldCount.
        return false;
    }

    private ItemTimeLineResourceLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order. A slot holding another view type
        // fails here with ClassCastException during inflation.
        super(bindingComponent, root, 0
                , (SquareImageView) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[4]
                , (SquareImageView) bindings[6]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        this.gridLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setResource(@Nullable Resource resource) {
    }

}
