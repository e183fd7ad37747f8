/*
 * Binds an authorize-step layout that declares no variables. mapBindings collects the root and
 * three views found by id into a four-slot array, and the private constructor hands them to
 * ButtonImageBaseBinding. After that the only state is dirtyFlags: invalidateAll sets it and asks
 * for a rebind, and executeBindings only clears it, so no view is ever written from data.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.R;

public class AuthorizeStepBinding extends ButtonImageBaseBinding {

    /**
     * Null means no included layouts are mapped, so only the id table below places views in slots
     * 1 to 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slot 0 is left for the root
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step_authorize_bg, 1);
        sViewsWithIds.put(R.id.go_to_authorize, 2);
        sViewsWithIds.put(R.id.step_authorize_back, 3);
    }

    /**
     * Starts at -1, with every bit set, and the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    public AuthorizeStepBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 for the root and 1 to 3 for step_authorize_bg, go_to_authorize and
        // step_authorize_back.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AuthorizeStepBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's order, not slot order: the Button (slot 2)
        // comes first and the root RelativeLayout (slot 0) comes last.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // Clears the tag on rootLayout once mapping is done; setRootTag then stores this binding
        // on root so the binding can be found from the view.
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
        
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, which makes hasPendingBindings return false again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
