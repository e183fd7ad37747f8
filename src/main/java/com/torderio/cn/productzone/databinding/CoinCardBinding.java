/*
 * Binds a coin-card layout by mapping a root LinearLayout and nine id-tagged children into a
 * 10-slot array and passing the nine children to ThreeImageBinding. Slot order matches the id
 * table, and the superclass receives the children in that same order. The binding has no variables
 * or observed fields, so the dirty-flag methods only move mDirtyFlags between 0x1 and 0.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class CoinCardBinding extends ThreeImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 9 must line up with the casts in the private constructor below; slot 1
        // is a LinearLayout and slots 2 to 4 are ImageViews.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.card_flower, 2);
        sViewsWithIds.put(R.id.card_gift, 3);
        sViewsWithIds.put(R.id.card_qestion, 4);
        sViewsWithIds.put(R.id.coin_number_content, 5);
        sViewsWithIds.put(R.id.coin_sign_content, 6);
        sViewsWithIds.put(R.id.to_coin_home, 7);
        sViewsWithIds.put(R.id.text_two, 8);
        sViewsWithIds.put(R.id.text_three, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CoinCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = root slot 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CoinCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order 1 to 9: one LinearLayout, three ImageViews, two LinearLayouts,
        // then three TextViews.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty after all fields are set, so the rebind it schedules runs on a
        // fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit exists here, so 0x1 stands for every pending change.
            mDirtyFlags = 0x1L;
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
        // The result is false for any id; this layout takes no variables.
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
            // Clears the pending state; hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
