package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.LocationPresenter;

/**
 * Binding for the calorie, duration and instrument texts. It accepts one variable, under BR.data.
 */
public class ViewSportvideoDetailContentBindingImpl extends ViewSportvideoDetailContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each value is the slot in the mapBindings array. Slot 0 is the root LinearLayout.
        viewsWithIds.put(R.id.tv_fatburning_kcal, 1);
        viewsWithIds.put(R.id.tv_video_duration, 2);
        viewsWithIds.put(R.id.tv_instrument, 3);
    }

    // Bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    public ViewSportvideoDetailContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The pending bit here is 0x2. hasPendingBindings only tests for non-zero, so any set
            // bit marks the binding pending.
            dirtyFlags = 0x2L;
        }
        // called the requestRebind method to update the screen
        requestRebind();
    }

    /**
     * The order is kcal (1), instrument (3), duration (2), matching ViewSportvideoDetailContentBinding's parameters
     * rather than the id order.
     */
    private ViewSportvideoDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // marks every binding dirty and schedules the first rebind
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false, so the caller can tell the variable
        // was not taken.
        if (BR.data == variableId) {
            setItemData((LocationPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Returns true if the property of this field has been modified
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItemData(@Nullable LocationPresenter itemData) {

    }

}
