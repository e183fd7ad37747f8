/*
 * Binds the all-videos list item layout, which declares no variables. The public constructor has
 * mapBindings collect the root and eight id views into a nine-slot array. The private constructor
 * passes eight of those views to ItemSportAllVideosListBinding and keeps the root. From then on
 * the dirty flag is the only state: invalidateAll sets it and requests a rebind, and
 * executeBindings just clears it because nothing is bound.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ItemSportAllVideosListBindingImpl extends ItemSportAllVideosListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the slot in the bindings array where mapBindings puts the view with that
        // id, and slot 0 holds the root.
        sViewsWithIds.put(R.id.content_image, 1);
        sViewsWithIds.put(R.id.ic_video_icon, 2);
        sViewsWithIds.put(R.id.ic_video_mask, 3);
        sViewsWithIds.put(R.id.tv_video_title, 4);
        sViewsWithIds.put(R.id.tv_video_duration, 5);
        sViewsWithIds.put(R.id.tv_fatburning_kcal, 6);
        sViewsWithIds.put(R.id.tv_instrument, 7);
        sViewsWithIds.put(R.id.item_line, 8);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSportAllVideosListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSportAllVideosListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                );
        // The root LinearLayout comes from slot 0, and its tag is cleared so it no longer carries
        // the tag mapBindings used to find it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so here the all-ones start value of mDirtyFlags
        // is replaced by 0x1 and a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set, and the value is discarded.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
