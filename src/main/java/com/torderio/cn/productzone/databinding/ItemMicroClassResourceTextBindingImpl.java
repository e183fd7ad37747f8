/*
 * Concrete binding for a class task text block with two own labels, two included layouts and no
 * variable. The include table puts view_micro_class_detail_bottom at slot 3 and
 * view_micro_class_detail_left at slot 4 under the root, and the ids fill slots 1 and 2. The
 * constructor passes slots 3 and 4 as titleBar and footerBar. Its own flag marks a full refresh,
 * and each pass clears it and executes both includes, titleBar first.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ItemMicroClassResourceTextBindingImpl extends ItemMicroClassResourceTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The five slots are the root, two labels and two includes, and both includes hang off
        // slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"view_micro_class_detail_bottom", "view_micro_class_detail_left"},
            new int[] {3, 4},
            new int[] {R.layout.view_micro_class_detail_bottom, R.layout.view_micro_class_detail_left});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.status_view, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMicroClassResourceTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 here must match the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMicroClassResourceTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields the includes are not observed for changes, so onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TwoTextRowBinding) bindings[3]
            , (LineDashCircleBinding) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setContainedBinding(this.footerBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Both includes are invalidated too, so a full refresh also redraws their views.
        titleBar.invalidateAll();
        footerBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (footerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout has no variables, so every id returns false.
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
        // The includes run on every pass, whether or not this binding's own flag was set.
        executeBindingsOn(titleBar);
        executeBindingsOn(footerBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
