/*
 * Shows the title of a MyShareHistroy entry in the single bound TextView of a share-history item.
 * setShareHistory, which setVariable also reaches for BR.data, stores the entry in the inherited
 * shareHistory field, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2. When
 * either bit is set, executeBindings reads getTitle and writes the result to shareCountView.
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

public class ShareHistoryItemBinding extends ShareHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludeData = null;
    /**
     * No view is looked up by id. Both slots of the two-slot array, the root and the TextView, are
     * located by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewIds = null;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public ShareHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludeData, sViewIds));
    }

    private ShareHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareCountView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is enough to pass the mask 3 check on the next pass.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.data == variableId) {
            this.setShareHistory((MyShareHistroy) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setShareHistory(@Nullable MyShareHistroy shareHistory) {
        this.shareHistory = shareHistory;


        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String historyTitle = null;
        // The field is read once, so the null check and getTitle use the same entry.
        MyShareHistroy history = this.shareHistory;

        if ((dirtyFlags & 3L) != 0L) {
            // A null entry leaves the title null. That null is still written to the view and
            // replaces the text of a previous entry.
            if (history != null) {
                historyTitle = history.getTitle();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.shareCountView, historyTitle);
        }
    }
}
