/*
 * Binds a screen with a RelativeLayout root that holds two included layouts, plus an action bar, a
 * pull-to-refresh list and an empty-state view. The public constructor maps nine slots and
 * resolves the includes into child bindings, which the private constructor passes to
 * ProductListBinding. One long under this binding's lock holds the dirty state: 0x1 means the date
 * include changed, 0x2 the complete include, and 0x4 a full invalidation. executeBindings,
 * hasPendingBindings and invalidateAll also forward to headerBinding and statusBar.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class SportDataAddBinding extends ProductListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // setIncludes(0, ...) says the view in slot 0 contains the complete layout, which is bound
        // into slot 4. setIncludes(1, ...) says the view in slot 1 contains the date layout, which
        // is bound into slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0,
            new String[] {"view_sport_data_add_complete"},
            new int[] {4},
            new int[] {R.layout.view_sport_data_add_complete});
        includedLayouts.setIncludes(1,
            new String[] {"view_sport_data_add_date"},
            new int[] {3},
            new int[] {R.layout.view_sport_data_add_date});
    }

    @Nullable
    private static final SparseIntArray viewIdsArray;

    static {
        // Slots 0, 1, 3 and 4 have no id entry; slots 3 and 4 are filled from the includes above.
        viewIdsArray = new SparseIntArray();
        viewIdsArray.put(R.id.layout_action_bar, 2);
        viewIdsArray.put(R.id.pull_to_refresh, 5);
        viewIdsArray.put(R.id.layout_empty, 6);
        viewIdsArray.put(R.id.img_none_icon, 7);
        viewIdsArray.put(R.id.txt_none_content, 8);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public SportDataAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdsArray));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 is treated as the date binding and local field 1 as the complete binding;
        // any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDateBinding((SportDataAddDateBinding) observable, fieldId);
            case 1:
                return onChangeCompleteBinding((FrameOverlayBinding) observable, fieldId);
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The flags are cleared before the child passes, so a change that arrives during those
        // passes sets a fresh bit and is not lost.
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(statusBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending bindings counts as pending here, so a rebind of this screen also
        // covers its includes.
        if(headerBinding.hasPendingBindings()){
            return true;
        }

        if(statusBar.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any 0x1 or 0x2 bits with 0x4 before both children are invalidated and a
                // rebind is requested.
                dirtyFlags = 4;
        }
        headerBinding.invalidateAll();
        statusBar.invalidateAll();
        requestRebind();
    }


    private SportDataAddBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[2]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (com.torderio.cn.productzone.databinding.FrameOverlayBinding) bindings[4]
                , (com.torderio.cn.productzone.databinding.SportDataAddDateBinding) bindings[3]);
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeDateBinding(SportDataAddDateBinding DateBinding, int fieldId) {
        switch (fieldId) {
            // Only BR._all, meaning every property of the child changed, is acted on, and
            // returning true lets the framework schedule a rebind. For example, with flags at 0, a
            // date-child invalidation ORs in 0x1 and leaves 1.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCompleteBinding(FrameOverlayBinding CompleteBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Same pattern with bit 0x2, so if both children are dirty the flags become
                    // 0x3.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            default:
                return true;
        }
    }

}
