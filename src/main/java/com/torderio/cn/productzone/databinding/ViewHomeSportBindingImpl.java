/*
 * Maps the home sport layout's root LinearLayout and four id views into five slots. It hands the
 * four views to the base constructor and marks the binding dirty. No expressions are bound:
 * invalidateAll sets 1, hasPendingBindings reports nonzero, executeBindings clears, and
 * setVariable returns true for any id.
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

public class ViewHomeSportBindingImpl extends ViewHomeSportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids fill slots 1 to 4; slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_sportvideo_title, 1);
        sViewsWithIds.put(R.id.img_home_sport, 2);
        sViewsWithIds.put(R.id.img_home_sport_list, 3);
        sViewsWithIds.put(R.id.hr_sport_video, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ViewHomeSportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewHomeSportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the ViewHomeSportBinding constructor order. Each cast must match the view
        // type the layout gives that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.torderio.cn.productzone.ui.widget.HRecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags is declared below but is initialized to -1 as soon as super returns, so this
        // call finds the field ready and overwrites it with 1.
        invalidateAll();
    }
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending value, including the initial -1, is replaced by 1.
                mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, so callers get true even for variables this layout
        // does not have.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }
}
