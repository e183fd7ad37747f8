/*
 * Wires click handling for a notification-settings layout from a MessageMenuPresenter.
 * setViewModel, which setVariable also reaches for BR.data, stores the presenter, sets dirty bit 1
 * and requests a rebind; invalidateAll sets bit 2. When either bit is set, executeBindings takes
 * the presenter's clickListener field and installs that single listener on six views inherited
 * from PointsBinding. The dot ImageViews and the other id-mapped views are only passed to the
 * superclass constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.dashboard.adapter.MessageMenuPresenter;

public class NotifySettingsBinding extends PointsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludeData = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Only slots 7 to 12 are mapped by id. Slots 1 to 6 have no entry here and are located
        // through binding tags in the layout, and slot 0 is the root, which makes 13 slots in all.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.layout_open_push, 7);
        sViewIds.put(R.id.img_comment_dot, 8);
        sViewIds.put(R.id.textView, 9);
        sViewIds.put(R.id.img_favorite_dot, 10);
        sViewIds.put(R.id.img_follow_dot, 11);
        sViewIds.put(R.id.img_system_dot, 12);
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public NotifySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludeData, sViewIds));
    }

    private NotifySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[9]
        );
        this.mDirtyFlags = -1L;
        // These six views are the ones executeBindings gives a click listener. Their tags are
        // cleared once they are mapped, leaving each view's tag null.
        this.titleView.setTag(null);
        this.rootContainer.setTag(null);
        this.panelB.setTag(null);
        this.panelC.setTag(null);
        this.panelD.setTag(null);
        this.panelE.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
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
            // Bit 2 marks a full invalidation, and executeBindings reacts to it through mask 3,
            // just as it does to bit 1.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.data == variableId) {
            this.setViewModel((MessageMenuPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable MessageMenuPresenter viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // OR keeps a pending bit 2 from an earlier invalidateAll.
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
        MessageMenuPresenter.MenuClickListener clickListener = null;
        MessageMenuPresenter viewModel = this.viewModel;
        // Mask 3 is bit 1 (new presenter) plus bit 2 (invalidateAll). When neither bit is set, the
        // listeners already installed stay as they are.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null presenter the listener stays null, and setOnClickListener(null) removes
            // the earlier handler from all six views.
            if (viewModel != null) {
                clickListener = viewModel.clickListener;
            }
            // The same listener instance is installed on all six views.
            this.titleView.setOnClickListener(clickListener);
            this.rootContainer.setOnClickListener(clickListener);
            this.panelB.setOnClickListener(clickListener);
            this.panelC.setOnClickListener(clickListener);
            this.panelD.setOnClickListener(clickListener);
            this.panelE.setOnClickListener(clickListener);
        }

    }
}
