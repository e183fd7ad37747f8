/*
 * Binds a micro class task detail view made of two included layouts, a left one and a bottom one,
 * plus a transfer type TextView. The task comes in through setVariable with BR.data, or through
 * setClassTask, either of which sets bit 0x4. invalidateAll sets 0x8, and change notices from the
 * two includes set 0x1 or 0x2 through onFieldChange. executeBindings writes the transfer type text
 * only when 0x4 or 0x8 is set, then always runs the pending bindings of both includes.
 * hasPendingBindings reports true while this mask or either include has work.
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
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.microclass.MicroClass;

public class MicroClassDetailBinding extends MicroClassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: index 0 receives the left include at slot 3, and index 1 receives the
        // bottom include at slot 4, each with its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_micro_class_detail_left"}, new int[]{3}, new
                int[]{R.layout.view_micro_class_detail_left});
        sIncludes.setIncludes(1, new String[]{"view_micro_class_detail_bottom"}, new int[]{4}, new
                int[]{R.layout.view_micro_class_detail_bottom});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 hold views found by id; slots 0 to 2 are the two containers and the
        // transfer type view.
        sViewsWithIds.put(R.id.img_content, 5);
        sViewsWithIds.put(R.id.img_large, 6);
    }

    @NonNull
    private final LinearLayout bottomLayout;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final TextView transferTypeView;

    private long mDirtyFlags = -1L;

    public MicroClassDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MicroClassDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, one per include, matching the two cases in
        // onFieldChange. Slot 4 is the bottom include, cast to TwoTextRowBinding, and slot 3 is
        // the left one, cast to LineDashCircleBinding.
        super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[5],
                (com.torderio.cn.productzone.ui.widget.largeimage.LargeImageView) bindings[6],
                (TwoTextRowBinding) bindings[4], (LineDashCircleBinding) bindings[3]);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.transferTypeView = (android.widget.TextView) bindings[2];
        this.transferTypeView.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x8 and invalidates both includes before the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.data:
                // The task is stored under the BR.data id.
                setClassTask((MicroClass.ClassTasksBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClassTask(@Nullable MicroClass.ClassTasksBean ClassTask) {
        this.classTask = ClassTask;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MicroClass.ClassTasksBean classTask = this.classTask;

        java.lang.String classTaskTransferType =
                null;

        // 0xc is 0x4 | 0x8. Example: a pass after setClassTask has mask 0x4, and 0x4 & 0xc = 0x4,
        // so transferType() is read. A pass with only 0x1 from an include leaves the text
        // unchanged. A null task writes null text.
        if ((dirtyFlags & 0xcL) != 0) {
            if (classTask != null) {
                classTaskTransferType =
                        classTask.transferType();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.transferTypeView,
                    classTaskTransferType);
        }
        // Both includes are run on every pass, whatever bits are set here.
        ViewDataBinding.executeBindingsOn(this.shareBinding);
        ViewDataBinding.executeBindingsOn(this.tagsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this mask first, then each include in turn, returning at the first one with
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shareBinding.hasPendingBindings()) {
            return true;
        }
        if (tagsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8, which drops any pending include bits 0x1 and 0x2; the includes
            // themselves are invalidated just below.
            mDirtyFlags = 0x8L;
        }
        shareBinding.invalidateAll();
        tagsBinding.invalidateAll();
        requestRebind();
    }

    /**
     * BR._all from the bottom include sets bit 0x1, and BR._all from the left include sets
     * bit 0x2. Every other combination returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the bottom include and 1 is the left include; other ids return false.
        switch (localFieldId) {
            case 0:
                return onBottomInfoChanged((TwoTextRowBinding) object, fieldId);
            case 1:
                return onLeftInfoChanged((LineDashCircleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onBottomInfoChanged(TwoTextRowBinding BottomInfo, int fieldId) {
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
    private boolean onLeftInfoChanged(LineDashCircleBinding LeftInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
