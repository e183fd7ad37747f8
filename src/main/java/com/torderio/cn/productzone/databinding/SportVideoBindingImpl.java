/*
 * Binds a LinearLayout root that contains one included tab-layout binding and one id'd layout, and
 * keeps a GroupBgcCatalogPresenter as its detail variable. The public constructor maps the view
 * tree into a three-slot array and hands the pieces to ItemPanelBinding. From then on,
 * invalidateAll, setDetail and executeBindings share mDirtyFlags under the instance lock.
 * invalidateAll, hasPendingBindings and executeBindings each also act on the included binding.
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
import com.torderio.cn.productzone.customer.group.GroupBgcCatalogPresenter;

public class SportVideoBindingImpl extends ItemPanelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root, and the include declared on it fills slot 2 with the
        // view_tablayout_base binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"view_tablayout_base"},
            new int[] {2},
            new int[] {R.layout.view_tablayout_base});
        sViewsWithIds = new SparseIntArray();
        // root_layout goes to slot 1, which the private constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.root_layout, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private GroupBgcCatalogPresenter mDetail;

    public SportVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SportVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ArrowTabBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one, so the invalidation, pending check and rebind
        // pass below can reach it.
        setContainedBinding(this.includedPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so a pending 0x1 from setDetail is replaced by
            // 0x2. The included binding is invalidated before the rebind is requested, so one pass
            // covers both.
            mDirtyFlags = 0x2L;
        }
        includedPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (includedPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is accepted here, so every call returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setDetail(@Nullable GroupBgcCatalogPresenter detail) {
        this.mDetail = detail;
        synchronized(this) {
            // OR keeps a pending 0x2; for example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public GroupBgcCatalogPresenter getDetail() {
        return mDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setDetail arriving mid-pass
            // sets its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
