/*
 * Binds one consultant looker row: a LinearLayout root whose slot-1 text view shows how long ago
 * the looker was created, while six more views are found by id and passed to LookerItemBinding.
 * setLooker stores a ListBean in the inherited mLooker, sets dirty bit 0x1 and asks for a rebind,
 * and invalidateAll sets bit 0x2. executeBindings takes a copy of the flags and clears them under
 * the lock. If either bit is set, it formats the creation time and writes it into that text view.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;

public class ConsultantsLookerBinding extends LookerItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 has no id here because mapBindings finds it as the bound text view. So the ids
        // start at slot 2 and the array holds 8 slots.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.header_space, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_head_photo, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_name, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_share, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_look, 6);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.line_view, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * All bits are set at start, so the first executeBindings pass writes the text even if no
     * looker was ever set.
     */
    private long mDirtyFlags = -1L;

    public ConsultantsLookerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies outside the looker bit 0x1, so a full invalidation is kept apart from a
            // looker change, yet both pass the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // Only BR.data is handled, and any other id returns false. A value of another type
            // fails the cast with ClassCastException.
            setLooker((com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse.ListBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLooker(@Nullable com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse.ListBean Looker) {
        this.mLooker = Looker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.data are told the looker changed.
        notifyPropertyChanged(BR.data);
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
            // Flags are copied and reset in one locked step. A setLooker that runs during this
            // pass therefore sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long LookerCreatedTime = 0;
        java.lang.String LookerCreatedTimeText = null;
        com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse.ListBean Looker = mLooker;

        // Example: after setLooker alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the text is
        // rebuilt. With flags at 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null looker leaves the time at 0, and formatTimeAgo is still called with that
                // 0.
                if (Looker != null) {
                    // read Looker.createdTime
                    LookerCreatedTime = Looker.getCreatedTime();
                }


                // read com.torderio.cn.productzone.util.DateTimeUtils.formatTimeAgo(Looker.createdTime)
                LookerCreatedTimeText = com.torderio.cn.productzone.util.DateTimeUtils.formatTimeAgo(LookerCreatedTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, LookerCreatedTimeText);
        }
    }

    private ConsultantsLookerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (com.torderio.cn.productzone.ui.widget.CircleImageView) bindings[3]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // The same slot-1 view also went to the superclass as its last argument. Here it is kept
        // as the field that executeBindings writes to.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        mRoot = (android.widget.LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
