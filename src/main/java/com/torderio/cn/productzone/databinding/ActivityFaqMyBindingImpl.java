/*
 * Finds the four id-tagged views of the layout through mapBindings and hands them to the base
 * class, keeping the LinearLayout root separately. No variables or observables are bound, so a
 * rebind pass only clears the dirty flags. The presenter is stored by setPresenter and read back
 * through getPresenter.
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

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.torderio.cn.productzone.presenter.faq.FaqMyPresenter;

public class ActivityFaqMyBindingImpl extends ActivityFaqMyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its tag, so the ids take slots 1 to 4 and mapBindings is
        // asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_my_closed_qa, 1);
        sViewsWithIds.put(R.id.btn_my_question, 2);
        sViewsWithIds.put(R.id.view_indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFaqMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFaqMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (ViewPager) bindings[4]
            );
        // Clears the root's binding tag once it is mapped, then setRootTag attaches this binding
        // to root before invalidateAll schedules the first pass.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void setPresenter(@Nullable FaqMyPresenter presenter) {
        this.mPresenter = presenter;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
