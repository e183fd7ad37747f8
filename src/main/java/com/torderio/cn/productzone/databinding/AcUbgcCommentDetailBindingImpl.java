/*
 * Binds a layout's views and holds one BaseComment variable. The public constructor maps the root
 * into a five-slot array. The private constructor passes slots 1 to 4 to
 * AcUbgcCommentDetailBinding, keeps slot 0 as the root and marks the binding dirty. setComment and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings only takes and
 * clears those bits, so no view is updated from the comment, and hasPendingBindings reports
 * whether any bit is still set.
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

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.comment.v2.BaseComment;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class AcUbgcCommentDetailBindingImpl extends AcUbgcCommentDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.list_container, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.text_view, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private BaseComment mComment;

    public AcUbgcCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids, one more than the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AcUbgcCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable local fields, which matches onFieldChange. The views go to the
        // parent in slot order, 1 to 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (PullLoadMoreRecyclerView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 from setComment becomes 0x2. Either
            // value is nonzero, so a rebind still counts as pending.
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
        // Only BR.comment is accepted. Any other id leaves mComment untouched and returns false.
        if (BR.comment == variableId) {
            setComment((BaseComment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComment(@Nullable BaseComment comment) {
        this.mComment = comment;
        synchronized(this) {
            // The OR keeps bits that are already set, such as 0x2 from invalidateAll, until
            // executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.comment are notified before requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    @Nullable
    public BaseComment getComment() {
        return mComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock. hasPendingBindings then returns false
            // until the next setComment or invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
