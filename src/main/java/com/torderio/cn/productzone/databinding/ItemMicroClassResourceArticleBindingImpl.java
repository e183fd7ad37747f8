/*
 * Binds a ClassTasksBean to an article resource row, writing its transfer type into a TextView
 * while two included layouts bind through their own bindings. State is a bit set in mDirtyFlags:
 * setClassTask, full invalidation and change notices from either include each set their own bit.
 * executeBindings takes and clears the set under the lock, rewrites the text only when the class
 * task or invalidation bit is present, then always runs both includes. Pending work is reported if
 * this binding or either include has dirty bits.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.microclass.MicroClass;

public class ItemMicroClassResourceArticleBindingImpl extends ItemMicroClassResourceArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in the views array: 0 is the root, 1 the bottom LinearLayout, 2 the transfer
        // TextView, 3 and 4 the includes, and 5 to 7 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include under slot 0 (the root) fills slot 3 with the left detail layout; the one
        // under slot 1 fills slot 4 with the bottom detail layout.
        sIncludes.setIncludes(0,
                new String[]{"view_micro_class_detail_left"},
                new int[]{3},
                new int[]{R.layout.view_micro_class_detail_left});
        sIncludes.setIncludes(1,
                new String[]{"view_micro_class_detail_bottom"},
                new int[]{4},
                new int[]{R.layout.view_micro_class_detail_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_article, 5);
        sViewsWithIds.put(R.id.img_icon, 6);
        sViewsWithIds.put(R.id.txt_desc, 7);
    }

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final LinearLayout mLayoutBottom;
    @NonNull
    private final TextView mTxtTransfer;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 straight
     * away.
     */
    private long mDirtyFlags = -1L;

    public ItemMicroClassResourceArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemMicroClassResourceArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Local field count 2 matches the two ids handled in onFieldChange; slot 4 becomes
        // firstInclude and slot 3 becomes secondInclude.
        super(bindingComponent, root, 2
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[7]
                , (TwoTextRowBinding) bindings[4]
                , (LineDashCircleBinding) bindings[3]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clearing the tags used during view lookup leaves these views without a leftover binding
        // tag.
        this.mRoot.setTag(null);
        this.mLayoutBottom = (LinearLayout) bindings[1];
        this.mLayoutBottom.setTag(null);
        this.mTxtTransfer = (TextView) bindings[2];
        this.mTxtTransfer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the transfer text even if no class task
        // was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidation bit; executeBindings tests it together with 0x4 through the
            // 0xc mask.
            mDirtyFlags = 8;
        }
        // Both includes are invalidated as well, so one full invalidation also refreshes the
        // nested layouts.
        secondInclude.invalidateAll();
        firstInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked after this binding's own flags, so the row reports pending work
        // while either include still has to bind.
        if (secondInclude.hasPendingBindings()) {
            return true;
        }
        if (firstInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data is the only accepted id; the value is cast to ClassTasksBean, so another
        // non-null type throws ClassCastException, and any other id returns false.
        if (BR.data == variableId) {
            setClassTask((MicroClass.ClassTasksBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClassTask(@Nullable MicroClass.ClassTasksBean classTask) {
        this.mClassTask = classTask;
        synchronized (this) {
            // ORs in bit 0x4 without clearing the others, so a pending invalidation is kept.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is handled as the TwoTextRowBinding and 1 as the LineDashCircleBinding;
        // any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onBottomChanged((TwoTextRowBinding) object, fieldId);
            case 1:
                return onLeftChanged((LineDashCircleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onBottomChanged(TwoTextRowBinding bottomBinding, int fieldId) {
        // Only BR._all sets a bit and returns true. Any other id returns false and marks
        // nothing dirty.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLeftChanged(LineDashCircleBinding leftBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x2, like 0x1, lies outside the 0xc mask, so on its own it never
                    // rewrites the transfer text.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a bit set by another thread afterwards is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String classTaskTransferTypeString = null;
        MicroClass.ClassTasksBean classTask = mClassTask;

        // 0xc is 0x4 | 0x8. Example: flags 0x1 from the bottom include give 0x1 & 0xc = 0, so the
        // text is left alone; flags 0x8 after invalidateAll give 0x8, so the text is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            if (classTask != null) {
                // A null classTask leaves the string null, so the TextView is given null text.
                classTaskTransferTypeString = classTask.transferType();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mTxtTransfer, classTaskTransferTypeString);
        }
        // Runs on every pass whatever the flags, so each include binds its own pending changes
        // here.
        executeBindingsOn(this.secondInclude);
        executeBindingsOn(this.firstInclude);
    }

    /* flag mapping
        flag 0 (0x1L): bottom
        flag 1 (0x2L): left
        flag 2 (0x4L): classTask
        flag 3 (0x8L): null
    flag mapping end*/
}
