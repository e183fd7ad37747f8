/*
 * Connects a weekly recommendation section to HRecyclerBinding with no bound variables. The
 * section is a title row, two text views and a horizontal recycler view inside a LinearLayout
 * root. mapBindings fills five slots using the id map. The constructor casts them for the
 * superclass, keeps the root in its own private field, and calls invalidateAll to schedule the
 * first pass. With no variables, executeBindings only clears the dirty mask and never touches a
 * view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;

public class WeekRecommendBindingImpl extends HRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 4, and slot 0 is the root LinearLayout, which is why mapBindings
        // is asked for five slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_title, 1);
        sViewsWithIds.put(R.id.tv_week_recommend, 2);
        sViewsWithIds.put(R.id.tv_bgc_category_all, 3);
        sViewsWithIds.put(R.id.hrv_week_recommend, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings returns true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public WeekRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private WeekRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the recycler view (slot 4) first, then rel_title (slot 1),
        // tv_bgc_category_all (slot 3) and tv_week_recommend (slot 2). Swapping the two TextView
        // slots would compile but mix up the texts.
        super(bindingComponent, root, 0
            , (HRecyclerView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        // The root is kept here because the superclass constructor takes no root LinearLayout.
        // Clearing its tag and calling setRootTag then ties the root view to this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
