/*
 * Copies the two address strings of a place-description object into two text views.
 * setPoisDescription stores the object, sets bit 0x1 and requests a rebind, while invalidateAll
 * overwrites the flags with 0x2. executeBindings takes and clears the flags under the lock and,
 * when either bit is set, reads both strings and writes them out.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;

public class PoiInfoBinding extends PoisDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    private long dirtyFlags = -1;

    public PoiInfoBinding(
            @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the stored object as it was.
        if (BR.poisDescription == variableId) {
            setPoisDescription((com.torderio.cn.productzone.model.weather.PoisDescription) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPoisDescription(@Nullable com.torderio.cn.productzone.model.weather.PoisDescription poisDescription) {
        this.poisDescription = poisDescription;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.poisDescription);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torderio.cn.productzone.model.weather.PoisDescription poisDescription = this.poisDescription;
        String poisDescriptionGetAddressDescription = null;
        String poisDescriptionGetAddressName = null;

        // The 0x3 mask covers both bits; e.g. after only setPoisDescription the flags are 0x1, and
        // 0x1 & 0x3 = 0x1, so both strings are read again.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null object leaves both strings null, and null is then written to both views.
            if (poisDescription != null) {
                poisDescriptionGetAddressName = poisDescription.getAddressName();
                poisDescriptionGetAddressDescription = poisDescription.getAddressDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, poisDescriptionGetAddressDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, poisDescriptionGetAddressName);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Because 0x2 lies inside the 0x3 mask, the next pass rewrites both texts from
            // whatever object is stored, including null.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private PoiInfoBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1]);
        // Both views carried binding tags for mapBindings; clearing them once the views are
        // collected removes those markers.
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
