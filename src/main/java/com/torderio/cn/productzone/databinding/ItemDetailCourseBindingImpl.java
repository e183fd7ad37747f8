/*
 * Concrete course item binding. The constructor maps a 6-slot array, passes slots 1 to 5 to the
 * base, clears the root container's tag and calls invalidateAll, which sets the dirty word to 0x2
 * and requests a rebind. setVariable accepts only BR.data and routes it to setCourseViewModel.
 * executeBindings just resets the dirty word to 0 under the lock and writes nothing to the views.
 * hasPendingBindings reports whether that word is non-zero.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.share.MySportDataPresenter;

public class ItemDetailCourseBindingImpl extends ItemDetailCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are views found by id. Slot 0, the root container, is filled by mapBindings
        // without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_course_video, 1);
        sViewsWithIds.put(R.id.img_selected, 2);
        sViewsWithIds.put(R.id.tv_course_name, 3);
        sViewsWithIds.put(R.id.img_clock, 4);
        sViewsWithIds.put(R.id.tv_c, 5);
    }

    @NonNull
    private final LinearLayout container;
    /**
     * Dirty word: -1 at construction, 2 after invalidateAll, 0 after a pass.
     */
    private long dirtyFlags = -1;

    public ItemDetailCourseBindingImpl(
            @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 covers slots 0 to 5.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data is the only variable taken. Any other id returns false so the caller can tell it
        // was not handled.
        if (BR.data == variableId) {
            setCourseViewModel((MySportDataPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCourseViewModel(@Nullable MySportDataPresenter courseViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is what makes hasPendingBindings return false after a pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending value is replaced with 0x2, then requestRebind schedules
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ItemDetailCourseBindingImpl(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slots go in base order: 4, 1, 2, 5, 3. The base class stores none of them.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        // The root's tag is cleared once it is captured in the container field.
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first pass right after construction.
        invalidateAll();
    }
}
