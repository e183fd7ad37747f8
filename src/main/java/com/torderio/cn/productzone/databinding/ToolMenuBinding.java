/*
 * Binds a tool menu layout of seven LinearLayout entries (scan, sign, timeline, share, sport,
 * personal, invitation). mapBindings fills an eight-slot array, and LinearGridBaseBinding receives
 * slots 1 to 7 while the root stays here as rootLayout. setVariable routes a BR.data value to
 * setMenuViewModel, whose body is empty, so the presenter reaches no view. invalidateAll sets bit
 * 0x2 and requests a rebind, and executeBindings only clears the flags.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.viewmodel2.DefaultPresenter;

public class ToolMenuBinding extends LinearGridBaseBinding {

    /**
     * This holds the included-layouts table despite its name, and it is null, so only the id table
     * places views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts dirtyFlagsIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        dirtyFlagsIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seven menu ids fill slots 1 to 7 in layout order, from to_scan at 1 to to_invitation
        // at 7.
        sViewsWithIds.put(R.id.to_scan, 1);
        sViewsWithIds.put(R.id.to_sign, 2);
        sViewsWithIds.put(R.id.to_timeline, 3);
        sViewsWithIds.put(R.id.to_share, 4);
        sViewsWithIds.put(R.id.to_sport, 5);
        sViewsWithIds.put(R.id.to_personal, 6);
        sViewsWithIds.put(R.id.to_invitation, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll writes 0x2.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public ToolMenuBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, dirtyFlagsIncludes, sViewsWithIds));
    }
    private ToolMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes the slots in its own order: to_invitation (7) and
        // to_personal (6) first, then to_scan (1), to_share (4), to_sign (2), to_sport (5) and
        // to_timeline (3).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag and stores this binding on root before the first invalidation.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.data is the only variable id this binding accepts. Any other id returns false.
        if (BR.data == variableId) {
            // A value that is not a DefaultPresenter throws ClassCastException here; null passes
            // through.
            setMenuViewModel((DefaultPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter is neither stored nor marked dirty, so a call causes no rebind.
     */
    public void setMenuViewModel(@Nullable DefaultPresenter MenuViewModel) {
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2, and hasPendingBindings only checks whether any bit is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, since no view reads the presenter.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
