/*
 * Binds the FAQ detail screen. mapBindings fills 12 slots with the root RelativeLayout, two inner
 * LinearLayouts, the views found by id and four included layouts, each with its own binding. The
 * four includes are observed as local fields 0 to 3, and a whole-binding change in any of them
 * sets its own bit in mDirtyFlags through onFieldChange. invalidateAll, hasPendingBindings and
 * executeBindings all forward to the four child bindings. As a result the screen stays dirty while
 * any child is dirty, and one rebind runs every child.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class FaqDetailBinding extends ScrollDetailBinding {

    // views with ids
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Size 12 matches the slot count. Each setIncludes names a parent slot and the layouts
        // included in it. Slot 0 holds the reask include at slot 3, and slot 1 holds the comment
        // include at slot 4. Slot 2 holds a comment include at slot 5 and an operation include at
        // slot 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"view_cardetail_reask"}, new int[]{3}, new int[]{R.layout.view_cardetail_reask});
        sIncludes.setIncludes(1, new String[]{"view_faq_detail_comment"}, new int[]{4}, new int[]{R.layout.view_faq_detail_comment});
        sIncludes.setIncludes(2, new String[]{"view_faq_detail_comment", "view_faq_detail_operation"}, new int[]{5, 6}, new int[]{R.layout.view_faq_detail_comment, R.layout.view_faq_detail_operation});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 11 hold the views found by id, slots 0 to 2 are tagged layouts, and slots 3
        // to 6 are the includes.
        sViewsWithIds.put(R.id.sv_all, 7);
        sViewsWithIds.put(R.id.btn_comment, 8);
        sViewsWithIds.put(R.id.ll_reask, 9);
        sViewsWithIds.put(R.id.tv_ask_from, 10);
        sViewsWithIds.put(R.id.lv_reask, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mRootLinear;
    @NonNull
    private final android.widget.RelativeLayout mRootRelative;
    /**
     * Bits 0x1 to 0x8 mark a change in included fields 0 to 3, and 0x10 marks a full invalidate.
     * -1L sets every bit, so the first check reports pending work.
     */
    private long mDirtyFlags = -1L;

    public FaqDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
                            @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Field 0 is the reask comment include. A BR._all change sets 0x1 and returns true, which
     * makes the base class request a rebind; any other field id is ignored.
     */
    private boolean onChangeReaskComment(MemberListItemBinding ReaskComment, int fieldId) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which of the four observed child bindings reported the change; any
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeReaskComment((MemberListItemBinding) object, fieldId);
            case 1:
                return onChangeCardetailReask((SearchInputBinding) object, fieldId);
            case 2:
                return onChangeFaqComment((MemberListItemBinding) object, fieldId);
            case 3:
                return onChangeFaqOperation((LeftRightItemsBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then asks each child in turn and stops at the first one that
        // still has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (secondSectionBinding.hasPendingBindings()) {
            return true;
        }
        if (firstSectionBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 drops any field bits already set; the full pass that follows covers
            // every child anyway.
            mDirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        secondSectionBinding.invalidateAll();
        firstSectionBinding.invalidateAll();
        footerBinding.invalidateAll();
        // Each child is invalidated before requestRebind, so the scheduled pass finds them all
        // dirty.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the children run, so a change reported while
            // they run sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, in the same pass as this
        // binding.
        android.databinding.ViewDataBinding.executeBindingsOn(headerBinding);
        android.databinding.ViewDataBinding.executeBindingsOn(secondSectionBinding);
        android.databinding.ViewDataBinding.executeBindingsOn(firstSectionBinding);
        android.databinding.ViewDataBinding.executeBindingsOn(footerBinding);
    }

    private FaqDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields and matches cases 0 to 3 in onFieldChange.
        // Slots are passed in the order the base constructor declares, not in slot order: slot 8
        // comes first and slot 4 last.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (com.torderio.cn.productzone.util.MyListViewInScrollView) bindings[11]
                , (android.widget.ScrollView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (com.torderio.cn.productzone.databinding.SearchInputBinding) bindings[3]
                , (com.torderio.cn.productzone.databinding.MemberListItemBinding) bindings[5]
                , (com.torderio.cn.productzone.databinding.LeftRightItemsBinding) bindings[6]
                , (com.torderio.cn.productzone.databinding.MemberListItemBinding) bindings[4]
        );
        // The three tagged layouts have their lookup tags cleared; the two that the base class
        // does not keep are held here as root fields.
        this.topContainer.setTag(null);
        this.mRootRelative = (android.widget.RelativeLayout) bindings[0];
        this.mRootRelative.setTag(null);
        this.mRootLinear = (android.widget.LinearLayout) bindings[1];
        this.mRootLinear.setTag(null);
        setRootTag(root);
        // Runs last so that the child bindings it invalidates are already assigned.
        invalidateAll();
    }

    /**
     * Field 1 is the reask search include; a BR._all change sets 0x2.
     */
    private boolean onChangeCardetailReask(SearchInputBinding CardetailReask, int fieldId) {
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

    /**
     * Field 2 is the comment include; a BR._all change sets 0x4.
     */
    private boolean onChangeFaqComment(MemberListItemBinding FaqComment, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 3 is the operation include; a BR._all change sets 0x8.
     */
    private boolean onChangeFaqOperation(LeftRightItemsBinding FaqOperation, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
}
