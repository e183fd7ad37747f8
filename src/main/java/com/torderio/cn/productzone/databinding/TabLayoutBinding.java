/*
 * Binds a layout whose root LinearLayout includes view_tablayout_base, which is bound by its own
 * ArrowTabBinding. Work on this binding is forwarded to the nested one: invalidateAll and
 * executeBindings pass through to includedPanel, and hasPendingBindings is true if either binding
 * has pending work. The included binding is registered as observed field 0, so its changes reach
 * onFieldChange and set bit 0x1 in dirtyFlags. Only BR.data is accepted as a variable.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class TabLayoutBinding extends ItemPanelBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Three slots: the root at 0, a tagged LinearLayout at 1, and the included binding at 2.
        // setIncludes says the root, index 0, contains one include whose binding is stored in slot
        // 2.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(
            0
            , new String[]{"view_tablayout_base"}
            , new int[]{2}
            , new int[]{R.layout.view_tablayout_base});
    }

    @Nullable
    private static final android.util.SparseIntArray viewIdsMap;

    static {
        // Null because no view is found by id; both child slots come from layout tags and the
        // include.
        viewIdsMap = null;
    }

    /**
     * The value -1 marks everything dirty until invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout0;

    public TabLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset databinding
            dirtyFlags = 0L;
        }

        // Executing the binding
        ViewDataBinding.executeBindingsOn(includedPanel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This object's flags are checked under its lock first. The included binding is
            // checked outside it, so the two locks are never held together.
            if (!(dirtyFlags == 0L)) {
                return true;
            }
        }
        if (includedPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full rebind. A change in the included binding adds 0x1, so the value
            // 4 becomes 5 until executeBindings resets it to 0.
            dirtyFlags = 4;
        }
        // Invalidates the nested binding as well, so both rebind on the next pass.
        includedPanel.invalidateAll();
        requestRebind();
    }

    private TabLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves local field 0 for the included ArrowTabBinding. bindings[2]
        // is that binding object, not a view, because slot 2 was declared as an include.
        super(bindingComponent, root, 1

                , (android.widget.LinearLayout) bindings[1]
                , (ArrowTabBinding) bindings[2]
        );
        // Both this.rootLayout, from slot 1, and the root in slot 0 lose their mapping tags.
        // setRootTag then records this binding on root.
        this.rootLayout.setTag(null);
        this.rootLayout0 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isBinded = false;

            // Only BR.data is accepted. Any other id returns false.
            if (BR.data == variableId) {
                // The value is cast without a check, so a value that is not a
                // GroupBgcCatalogPresenter throws ClassCastException.
                setDetail((com.torderio.cn.productzone.customer.group.GroupBgcCatalogPresenter) variable);
            isBinded =  true;
        }        return isBinded;
    }

    @Override
    public void setDetail(@Nullable com.torderio.cn.productzone.customer.group.GroupBgcCatalogPresenter Detail) {
    }

    private boolean onTabModelChanged(ArrowTabBinding arrowTabBinding, int fieldId) {
        // Only BR._all sets a flag. Any other field id returns false, which reports no change.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. Any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onTabModelChanged((ArrowTabBinding) object, fieldId);
        }
        return false;
    }
}
