/*
 * Concrete binding for the timeline list layout. The public constructor has mapBindings find
 * twelve views, and the private constructor casts them by slot into the parent's fields, keeps the
 * LinearLayout root and then invalidates. mDirtyFlags tracks pending work under the object lock:
 * invalidateAll sets it and executeBindings clears it, and no view is written.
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

public class FragmentTimelineListBindingImpl extends FragmentTimelineListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 11 come from these ids, and slot 0 is left for the root, which is why
        // mapBindings is asked for 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_tab, 1);
        sViewsWithIds.put(R.id.lin_view, 2);
        sViewsWithIds.put(R.id.space_view, 3);
        sViewsWithIds.put(R.id.btn_chosen, 4);
        sViewsWithIds.put(R.id.btn_follow, 5);
        sViewsWithIds.put(R.id.tip_icon, 6);
        sViewsWithIds.put(R.id.img_add_friend, 7);
        sViewsWithIds.put(R.id.rel_lin, 8);
        sViewsWithIds.put(R.id.space_view2, 9);
        sViewsWithIds.put(R.id.lin_tab_view, 10);
        sViewsWithIds.put(R.id.viewpager_favourite, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set (-1), so the binding counts as pending from the start; the
     * constructor's invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentTimelineListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentTimelineListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent parameter order differs from the slot order. For example, slot 4 (btn_chosen)
        // fills titleText, slot 5 (btn_follow) fills subtitleText and slot 10 (lin_tab_view) fills
        // the divider View, so keep this pairing when ids change.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.view.View) bindings[10]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.Space) bindings[3]
                , (android.widget.Space) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (android.support.v4.view.ViewPager) bindings[11]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used here; any nonzero value keeps hasPendingBindings true until the
            // next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
