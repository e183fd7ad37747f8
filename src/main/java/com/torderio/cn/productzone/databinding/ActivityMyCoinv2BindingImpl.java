/*
 * Binds a coin summary layout whose LinearLayout root holds balance and earnings texts, a divider,
 * a pull-to-load list and a footer with two texts. The constructor maps eleven slots, passes slots
 * 1 to 10 in order to ActivityMyCoinv2Binding, keeps slot 0 as the root and marks the binding
 * dirty. setItem stores a CoinPresenter, sets bit 0x1 and requests a rebind, while executeBindings
 * only clears the flags, so no view reads the item. setVariable accepts no id, so the item can be
 * set only through setItem.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.mine.CoinPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class ActivityMyCoinv2BindingImpl extends ActivityMyCoinv2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.current_balance, 1);
        sViewsWithIds.put(R.id.earnings_text, 2);
        sViewsWithIds.put(R.id.to_do_text, 3);
        sViewsWithIds.put(R.id.balance_text, 4);
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.footer_layout, 8);
        sViewsWithIds.put(R.id.clear_text, 9);
        // Slot numbers follow the superclass constructor's parameter order, from currentBalance at
        // 1 to expandText at 10. Moving one breaks the matching cast in the constructor.
        sViewsWithIds.put(R.id.expand_text, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private CoinPresenter mItem;

    public ActivityMyCoinv2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root at 0 and the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyCoinv2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 observed fields means no observable registrations exist for onFieldChange
        // to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (View) bindings[6]
            , (PullLoadMoreRecyclerView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites all bits instead of ORing them, so a pending 0x1 from setItem
            // becomes 0x2, which still reads as pending.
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
        // Every id returns false, including any id meant for the item.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CoinPresenter item) {
        this.mItem = item;
        synchronized(this) {
            // ORing keeps a 0x2 from invalidateAll, and either bit keeps hasPendingBindings true.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public CoinPresenter getItem() {
        return mItem;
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
            // Because the flags are cleared under the lock, a concurrent setItem either lands
            // first and is cleared here, or lands afterwards and marks the binding dirty again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
