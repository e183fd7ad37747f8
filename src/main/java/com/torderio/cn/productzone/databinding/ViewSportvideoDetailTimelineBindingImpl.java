/*
 * Fills the timeline binding's views from the inflated layout and tracks whether a rebind is
 * pending. The public constructor has mapBindings collect the root and the five id-tagged views
 * into a six-slot array. The private constructor then casts each slot into the base class's
 * positional arguments, and the root itself becomes contentLayout. One dirty-flag long, read and
 * written under the instance lock, links invalidateAll, hasPendingBindings and executeBindings:
 * any nonzero value means a rebind is pending.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.article.LocationPresenter;

/**
 * Binding whose executeBindings() only clears the flags; setPartNumber stores nothing.
 */
public class ViewSportvideoDetailTimelineBindingImpl extends ViewSportvideoDetailTimelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 must match the indexes cast in the private constructor; slot 0 has no id
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_arrow, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.ll_avatars, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.ll_part_number, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_part_number, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_part_times, 5);
    }

    /**
     * Starts with every bit set, and any nonzero value keeps hasPendingBindings true until
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1L;

    public ViewSportvideoDetailTimelineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is one more than the highest bindings index (5) read below.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding untouched. Null passes the cast, but a
        // non-null object of another class throws ClassCastException.
        if (BR.data == variableId) {
            setPartNumber((LocationPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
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
            // Sets only bit 0x2 and replaces the initial -1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the local field count of 0 passed to the super constructor.
        return false;
    }

    private ViewSportvideoDetailTimelineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes contentLayout, so the layout's root must be a
        // ConstraintLayout or this cast throws.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // Clears the root view's own tag, and setRootTag then ties root to this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every view is assigned before a rebind is requested.
        invalidateAll();
    }

    public void setPartNumber(@Nullable LocationPresenter partNumber) {
    }

}
