/*
 * Fills one date label from a MyShareHistroy item. setShareHistory, or setVariable with BR.data,
 * stores the item, ORs 1 into mDirtyFlags and requests a rebind, while invalidateAll sets the
 * flags to 2. executeBindings takes and clears the flags under the object lock, then writes the
 * item's date, or null when there is no item, to dateText if either flag is set.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.model.my.MyShareHistroy;

public class AdapterMyShareTitleBindingImpl extends AdapterMyShareTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings is true before any pass; the constructor
     * then leaves it at 2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    public AdapterMyShareTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of view slots: slot 0 is the root LinearLayout and slot 1 the date
        // TextView, with no id lookups or included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {


        boolean variableSet = true;
        if (BR.data == variableId) {
            setShareHistory((MyShareHistroy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String shareHistoryDate = null;
        // Copying and zeroing under the lock means a setShareHistory call that arrives during this
        // pass sets its flag again and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MyShareHistroy shareHistory = this.shareHistory;


        // Mask 3 covers the item flag 1 and the invalidate flag 2; after invalidateAll the flags
        // are 2, 2 & 3 is nonzero, and the label is rewritten even with an unchanged item.
        if ((dirtyFlags & 3L) != 0L) {

            if (shareHistory != null) {
                // read shareHistory.date
                shareHistoryDate = shareHistory.getDate();
            }
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0L) {

            TextViewBindingAdapter.setText(this.dateText, shareHistoryDate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private AdapterMyShareTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Resets the tags that mapBindings read to locate these two views.
        this.mRoot.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Runs last, after both views are assigned, so the first pass can write to dateText.
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so change callbacks never trigger a rebind.
        return false;
    }

    public void setShareHistory(@Nullable MyShareHistroy shareHistory) {
        // Written before the flag and rebind request, so the next pass reads the new item.
        // setVariable with BR.data also lands here.
        this.shareHistory = shareHistory;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
}
