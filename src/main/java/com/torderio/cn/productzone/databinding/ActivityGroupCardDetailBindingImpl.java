/*
 * Concrete binding that maps an already inflated view tree into the fields of its abstract base
 * and coordinates three included child bindings. The constructor calls mapBindings with the static
 * include and id tables to get an array of eleven entries, hands them to the base, tags the root
 * and forces a first rebind. A change a child reports through onFieldChange sets one dirty bit per
 * child. executeBindings clears the bits and runs each child's pending bindings, and
 * hasPendingBindings reports true while this binding or any child has work left.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.MyListViewInScrollView;

public class ActivityGroupCardDetailBindingImpl extends ActivityGroupCardDetailBinding {

    /**
     * Tells mapBindings where included layouts sit. The view at slot 0 holds one include, placed
     * at slot 2. The view at slot 1 holds two includes, placed at slots 3 and 4. The size 11
     * matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes.setIncludes(0, new String[]{"view_cardetail_reask"}, new int[]{2}, new int[]{R.layout.view_cardetail_reask});
        includes.setIncludes(1, new String[]{"view_card_detail_info", "adapter_groupcard_detail_comment"}, new int[]{3, 4}, new int[]{R.layout.view_card_detail_info, R.layout.adapter_groupcard_detail_comment});
        // Views found only by their id, each with the array slot it fills, slots 5 through 10.
        // Slots 0 and 1 come from the layout's own binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_all, 5);
        sViewsWithIds.put(R.id.btn_comment, 6);
        sViewsWithIds.put(R.id.lv_comment, 7);
        sViewsWithIds.put(R.id.ll_reask, 8);
        sViewsWithIds.put(R.id.tv_ask_from, 9);
        sViewsWithIds.put(R.id.lv_reask, 10);
    }

    /**
     * Bit set of pending work. Bits 0x1, 0x2 and 0x4 are set when header, footer or toolbar
     * reports a change, and invalidateAll sets 0x10. Zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    public ActivityGroupCardDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an Object array of length 11 whose slots follow the
        // include and id tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    private ActivityGroupCardDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the child ids 0 to 2 that onFieldChange handles.
        // Slots 6, 8, 7, 10, 5, 9 and then 2, 3, 4 are cast to the types the base expects, so a
        // layout with a different view in a slot throws ClassCastException here.
        super(bindingComponent, root, 3
                , (Button) bindings[6]
                , (LinearLayout) bindings[8]
                , (MyListViewInScrollView) bindings[7]
                , (MyListViewInScrollView) bindings[10]
                , (ScrollView) bindings[5]
                , (TextView) bindings[9]
                , (SearchInputBinding) bindings[2]
                , (ViewCardDetailInfoBinding) bindings[3]
                , (AdapterGroupcardDetailCommentBinding) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The binding tag that mapBindings used to place this view is no longer needed, so it is
        // cleared. The same is done for contentLayout.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // setRootTag stores this binding on the root view so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Marks this binding and every child dirty and schedules the first bind. This replaces the
        // -1 initial flags with 0x10.
        invalidateAll();
    }

    @Override
    public void setProductDetail(@Nullable com.torderio.cn.productzone.customer.group.CardDetailPresenter viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The value is cast to CardDetailPresenter, so an object of another type throws
        // ClassCastException, while null passes through. Any id other than BR.data returns false.
        if (BR.data == variableId) {

            setProductDetail((com.torderio.cn.productzone.customer.group.CardDetailPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order of the includes: 0 is header, 1 is footer and 2 is
        // toolbar. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onReaskChanged((SearchInputBinding) object, fieldId);
            case 1:
                return onCardInfoChanged((ViewCardDetailInfoBinding) object, fieldId);
            case 2:
                return onCommentAdapterChanged((AdapterGroupcardDetailCommentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onReaskChanged(SearchInputBinding object, int fieldId) {
        // BR._all is the catch-all id, meaning every property of the child may have changed.
        // Other ids leave the flags alone and report false.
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

    /**
     * Works like the header handler, but sets bit 0x2 for footer.
     */
    private boolean onCardInfoChanged(ViewCardDetailInfoBinding object, int fieldId) {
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
     * Toolbar counterpart, setting bit 0x4. Example: with flags at 0, a BR._all change from
     * toolbar leaves them at 4, so hasPendingBindings turns true.
     */
    private boolean onCommentAdapterChanged(AdapterGroupcardDetailCommentBinding object, int fieldId) {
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the children run, so a change reported while
            // they run sets fresh bits that survive for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings right away, in header, footer,
        // toolbar order, instead of leaving them to a later schedule.
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(footer);
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first under the lock, then each child in turn, stopping at the
            // first one that has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any child bits set earlier are replaced by 0x10.
            mDirtyFlags = 0x10L;
        }
        header.invalidateAll();
        footer.invalidateAll();
        toolbar.invalidateAll();
        // requestRebind schedules a pass that ends in executeBindings. The children are
        // invalidated first, so that pass finds them dirty too.
        requestRebind();
    }

}
