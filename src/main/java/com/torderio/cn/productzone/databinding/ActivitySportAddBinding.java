/*
 * Binds the sport-add screen's layout to its views. The public constructor asks
 * ViewDataBinding.mapBindings to walk the root view tree into an array of 8 slots, then the
 * private constructor hands those views to AvatarEditBinding in that class's parameter order. The
 * binding declares no variables and observes no fields, so a rebind only resets dirtyFlags.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.R;

public class ActivitySportAddBinding extends AvatarEditBinding {

    /**
     * Null because the layout has no include tags, so mapBindings only uses viewIdsMap.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdsMap;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the tagged root, so
        // ids start at 1, and the highest slot, 7, fits the size 8 passed in the public
        // constructor.
        viewIdsMap = new android.util.SparseIntArray();
        viewIdsMap.put(R.id.layout_action_bar, 1);
        viewIdsMap.put(R.id.tv_title, 2);
        viewIdsMap.put(R.id.edt_sport_title, 3);
        viewIdsMap.put(R.id.tv_kcal, 4);
        viewIdsMap.put(R.id.edt_sport_kal, 5);
        viewIdsMap.put(R.id.layout_resource, 6);
        viewIdsMap.put(R.id.btn_add, 7);
    }

    /**
     * Starts at -1, which has every bit set, so the binding counts as pending before the
     * constructor's invalidateAll sets the value to 1.
     */
    private long dirtyFlags = -1L;

    public ActivitySportAddBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdsMap));
    }

    @Override
    protected void executeBindings() {
        // The lock matches the one in invalidateAll and hasPendingBindings, so a reset cannot lose
        // a flag that another thread sets at the same moment.
        synchronized (this) {
            // Reset databinding
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, whichever bits are set.
            return !(dirtyFlags == 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called outside the lock; it schedules executeBindings instead of running it right away.
        requestRebind();
    }

    private ActivitySportAddBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means onFieldChange never receives a change. Each cast must match the
        // slot that viewIdsMap gives the view: R.id.btn_add is slot 7, so bindings[7] comes first
        // as the SquareImageView.
        super(bindingComponent, root, 0

                , (com.torderio.cn.productzone.ui.widget.SquareImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[3]
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tag that mapBindings used to find the root. setRootTag then stores this
        // binding on root so it can be looked up from the view.
        this.container.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
