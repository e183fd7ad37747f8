/*
 * Concrete binding for a linear layout holding a top row, a tab strip, an arrow image, a text, two
 * frames and a view pager; it maps the seven views and hands them to its superclass. Like the
 * other concrete bindings here, it tracks only a pending flag, which executeBindings clears.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.comp.arrowIndictor.ArrowIndictorImageView;

public class TabbedListBinding extends ArrowTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids fill slots 1 to 7 in declaration order; slot 0 is the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.fra_top, 2);
        sViewsWithIds.put(R.id.sliding_tabs, 3);
        sViewsWithIds.put(R.id.tv_all, 4);
        sViewsWithIds.put(R.id.img_arrow_add, 5);
        sViewsWithIds.put(R.id.fra_btm_all, 6);
        sViewsWithIds.put(R.id.vp_base, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public TabbedListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TabbedListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: slot 6 fra_btm_all, 2 fra_top, 5
        // img_arrow_add, 1 ll_top, 3 sliding_tabs, 4 tv_all, 7 vp_base. Each cast must match the
        // view type in the layout, or construction throws.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[2]
            , (ArrowIndictorImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (TabLayout) bindings[3]
            , (TextView) bindings[4]
            , (ViewPager) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after the root is tagged, so the first rebind request follows a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
}
