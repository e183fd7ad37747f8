/*
 * Finds the app bar, toolbar, back image, title, top view, tabs and no-scroll pager by id and
 * hands them to the base binding. There are no variables to bind, so a rebind only clears the
 * dirty flag.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.R;

/**
 * Binds the main tabs layout: a CoordinatorLayout root with an app bar, a toolbar, a title, tabs
 * and a pager. All are passed to AcArticleCategoryDetailBinding.
 */
public class AcArticleCategoryDetailBindingImpl extends com.torderio.cn.productzone.databinding.AcArticleCategoryDetailBinding {

    // views with ids
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings is guided only by the id table below.
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root
        // CoordinatorLayout, which is why the numbers start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btn_left_1, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.top_view, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.vp_view, 7);
    }

    // fields
    private long mDirtyFlags = -1L;

    // methods
    public AcArticleCategoryDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No observable fields are registered (the local field count is 0), so no change asks
            // for a rebind.
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A rebind has nothing to set, so it only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one pending bit, so hasPendingBindings stays true until the scheduled rebind
            // runs executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // internal methods
    private AcArticleCategoryDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slots are cast in the order the base constructor takes its views. For example, slot 3
        // (R.id.btn_left_1) becomes the ImageView and slot 7 becomes the pager.
        super(bindingComponent, root, 0
                , (android.support.design.widget.AppBarLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.support.design.widget.CoordinatorLayout) bindings[0]
                , (android.support.design.widget.TabLayout) bindings[6]
                , (android.support.v7.widget.Toolbar) bindings[2]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.torderio.cn.productzone.ui.widget.NoScrollViewPager) bindings[7]
        );
        // Clears the data-binding tag left on the root view. setRootTag then links the root to
        // this binding, and invalidateAll schedules the first pass.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
