/*
 * Binds a detail layout whose root is a LinearLayout to CustomerDetailBinding. Seventeen view IDs
 * map to slots 1 to 17 of an eighteen-slot array, and the constructor passes them on in the
 * superclass parameter order, keeping slot 0 as the root. No variables or observable fields are
 * declared, so setVariable rejects all IDs and onFieldChange reports nothing changed. The only
 * state is the dirty-flag word, which invalidateAll sets to 0x1 and executeBindings clears under
 * the object's lock.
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

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public class CustomerProfileBinding extends CustomerDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run in the same order as CustomerDetailBinding's parameters, from 1 for
        // avatar through 17 for title_text. An added view therefore needs a new ID entry, a larger
        // array size in the constructor and a parameter at the matching position.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.count_text, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        sViewsWithIds.put(R.id.desc_text, 4);
        sViewsWithIds.put(R.id.detail_layout, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.info_layout, 8);
        sViewsWithIds.put(R.id.level_text, 9);
        sViewsWithIds.put(R.id.name_text, 10);
        sViewsWithIds.put(R.id.price_text, 11);
        sViewsWithIds.put(R.id.score_text, 12);
        sViewsWithIds.put(R.id.second_tag_view, 13);
        sViewsWithIds.put(R.id.status_text, 14);
        sViewsWithIds.put(R.id.tag_view, 15);
        sViewsWithIds.put(R.id.third_tag_view, 16);
        sViewsWithIds.put(R.id.title_text, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CustomerProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 must stay above the highest slot, 17, so that every mapped view has a place
        // in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CustomerProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (MyTagView) bindings[13]
            , (TextView) bindings[14]
            , (MyTagView) bindings[15]
            , (MyTagView) bindings[16]
            , (TextView) bindings[17]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock the writers use, so it sees a value that
            // invalidateAll set on another thread. It returns true from construction until
            // executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
