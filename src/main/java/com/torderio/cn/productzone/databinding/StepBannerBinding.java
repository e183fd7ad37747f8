/*
 * Binds a step banner header: a LinearLayout root holding a ConvenientBanner and two TextViews for
 * the step name and today's step, all passed to BannerHeaderBinding. It accepts one variable, a
 * TypeBaseModel under BR.homeHeader, which setVariable routes into setModel. Construction maps the
 * four views once, and invalidateAll marks the binding dirty and requests a rebind.
 * executeBindings clears that mark without writing any view.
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

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.TypeBaseModel;
import com.teltator.banner.ConvenientBanner;

public class StepBannerBinding extends BannerHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The banner takes slot 1, the step name 2 and today's step 3; slot 0 is the root.
        sViewsWithIds.put(R.id.convenientBanner, 1);
        sViewsWithIds.put(R.id.txt_step_name, 2);
        sViewsWithIds.put(R.id.txt_today_step, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.homeHeader is the model and is handed to setModel. Other ids return false.
        if (BR.homeHeader != variableId) {
            return false;
        }
        // The cast throws ClassCastException if a non-null value of another type arrives under
        // BR.homeHeader; null passes through.
        setModel((TypeBaseModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public StepBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StepBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the superclass parameters: banner 1, step name 2, today's step 3.
        super(bindingComponent, root, 0, (ConvenientBanner) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag here is 2 rather than 1, but any nonzero value makes hasPendingBindings
            // return true until executeBindings runs.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    public void setModel(@Nullable TypeBaseModel model) {
    }
}
