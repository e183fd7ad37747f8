/*
 * Binds the product-room header layout, which has no data variables. The constructor maps seven
 * slots by view id, passes slots 1 to 6, including an HRecyclerView, to the HotExpertBinding
 * constructor, and keeps the root LinearLayout from slot 0. Dirty tracking is a single bit:
 * invalidateAll sets it and executeBindings clears it without writing anything to the views.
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
import com.torderio.cn.productzone.ui.widget.HRecyclerView;

public class ProductRoomHeaderBinding extends HotExpertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludeData = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Every non-root view is mapped here by id, into slots 1 to 6. With slot 0 for the root,
        // the array size passed to mapBindings is 7.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.layout_search, 1);
        sViewIds.put(R.id.txt_search, 2);
        sViewIds.put(R.id.product_content_title, 3);
        sViewIds.put(R.id.hr_product_room, 4);
        sViewIds.put(R.id.header_specialist_title, 5);
        sViewIds.put(R.id.header_specialist_number, 6);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public ProductRoomHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludeData, sViewIds));
    }

    private ProductRoomHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (LinearLayout) bindings[5]
                , (HRecyclerView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Every bit starts set, and then invalidateAll replaces the flags with 1 and schedules the
        // first pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing bit 1 is the whole pass. hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
