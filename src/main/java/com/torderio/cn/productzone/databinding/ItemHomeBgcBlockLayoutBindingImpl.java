/*
 * Maps a block layout of seven slots, the LinearLayout root at 0 and six id-mapped views at 1 to
 * 6, onto the parent's icon, layout and label fields. The binding declares no variables:
 * setVariable returns false for every id, and a binding pass only takes and clears the dirty flags
 * under the instance lock. invalidateAll and the initial all-ones flag value both leave
 * hasPendingBindings true until such a pass runs.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;

public class ItemHomeBgcBlockLayoutBindingImpl extends ItemHomeBgcBlockLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_block_icon, 1);
        sViewsWithIds.put(R.id.img_block_image, 2);
        sViewsWithIds.put(R.id.layout_block_click, 3);
        sViewsWithIds.put(R.id.layout_block_more, 4);
        sViewsWithIds.put(R.id.layout_block_content, 5);
        sViewsWithIds.put(R.id.txt_block_label, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemHomeBgcBlockLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomeBgcBlockLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes the image parameter, which the parent drops. Slots 3 to 5 fill
        // first, second and third in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once it is captured, then setRootTag marks the root for this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit, 0x1, is used here, since no variable contributes bits of its own.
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
        // The initial true is overwritten at once, so every variableId is rejected.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
