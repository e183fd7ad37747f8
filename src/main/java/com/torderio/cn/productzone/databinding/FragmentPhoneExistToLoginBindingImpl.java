/*
 * Concrete binding for the phone-exists login layout. The public constructor asks
 * ViewDataBinding.mapBindings to locate four views, and the private constructor hands views 1 to 3
 * to the parent fields, keeps the ScrollView root and then marks the binding dirty. mDirtyFlags is
 * the only mutable state: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each under the object lock. No view values are written during binding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;
import com.torderio.cn.productzone.util.PageTopView;

public class FragmentPhoneExistToLoginBindingImpl extends FragmentPhoneExistToLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludeData = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Maps each layout id to its slot in the bindings array; slot 0 is the root, so the three
        // ids take slots 1 to 3.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.pt, 1);
        sViewIds.put(R.id.txt_phone, 2);
        sViewIds.put(R.id.txt_to_login, 3);
    }

    private final ScrollView mboundView0;
    private long mDirtyFlags;

    public FragmentPhoneExistToLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the array length and must exceed the largest slot index in sViewIds,
        // which is 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludeData, sViewIds));
    }

    private FragmentPhoneExistToLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PageTopView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1 (value 2). Any nonzero value makes hasPendingBindings return true
            // until executeBindings resets it to zero.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data is accepted and reported as set, but setViewModel keeps nothing.
        if (BR.data == variableId) {
            this.setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (local field count 0), so this never has
        // a field change to react to.
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
