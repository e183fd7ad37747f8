/*
 * Binds a layout made of a LinearLayout root, a title, four linear layouts and a level text, plus
 * a FavoritesListView variable. The constructor passes slots 1 to 6 to the superclass in table
 * order, then marks the binding dirty. setCardItem stores the item and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings only resets the flags, so the stored item is never
 * written to a view.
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
import com.torderio.cn.productzone.viewmodel2.FavoritesListView;

public class FragmentMyInfoAboutBindingImpl extends FragmentMyInfoAboutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 must match the order of the superclass parameters: title text, then four
        // layouts, then the level text.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.layout_user_agreement, 2);
        sViewsWithIds.put(R.id.layout_user_privacy, 3);
        sViewsWithIds.put(R.id.layout_mary_kay_privacy, 4);
        sViewsWithIds.put(R.id.reply_layout, 5);
        sViewsWithIds.put(R.id.level_text, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private FavoritesListView mCardItem;

    public FragmentMyInfoAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 and the six ids above at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyInfoAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot order. A mismatch between a slot and its type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 stands for full invalidation. setCardItem uses 0x1.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        variableSet = false;
        // Every id returns false, so card data enters only through setCardItem.
        return variableSet;
    }

    @Override
    public void setCardItem(@Nullable FavoritesListView cardItem) {
        // The item is kept before the flag changes, so the requested rebind reads the new
        // reference. Null is accepted.
        this.mCardItem = cardItem;
        synchronized(this) {
            // Example: a fresh binding holds 0x2, and after this call it holds 0x3. Any later pass
            // resets it to 0.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public FavoritesListView getCardItem() {
        // Returns the last item passed to setCardItem, possibly null.
        return mCardItem;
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
            // The copy is taken and the field zeroed in one locked step, and no text or layout is
            // updated afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
