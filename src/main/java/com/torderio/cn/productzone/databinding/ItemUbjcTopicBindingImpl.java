/*
 * Binds an ActivityInfo into a topic item. setActivityInfo stores it, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings copies the description and name into the title and time
 * text views. The constructor maps six slots, passes five to the superclass and keeps the root
 * layout, then calls invalidateAll so a first pass runs even without data. mDirtyFlags is the
 * shared state, and after its initial value it changes only under the instance lock.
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

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.activity.ActivityInfo;

public class ItemUbjcTopicBindingImpl extends ItemUbjcTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.img_cover, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    // views
    @NonNull
    private final LinearLayout mRootLayout;
    // status
    private long mDirtyFlags = -1L;

    public ItemUbjcTopicBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemUbjcTopicBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots go 5 to the divider, 4 to the cover, 3 to the content layout, 2 to the title and 1
        // to the time view. This order must match the superclass parameters.
        super(bindingComponent, root, 0, (android.view.View) bindings[5], (com.makeramen.roundedimageview.RoundedImageView) bindings[4], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which executeBindings treats like an ActivityInfo change, since both
            // bits fall under the 0x3 mask.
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
        // Other ids return false.
        if (BR.activityInfo == variableId) {
            setActivityInfo((ActivityInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivityInfo(@Nullable ActivityInfo ActivityInfo) {
        // A null value is allowed, and the next pass then writes null to both text views.
        this.activityInfo = ActivityInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activityInfo);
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
            // Copy and clear happen in one locked step, so a setActivityInfo during the pass
            // leaves a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.torderio.cn.productzone.model.activity.ActivityInfo activityInfo = this.activityInfo;
        String description = null;
        String name = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (activityInfo != null) {
                // read activityInfo.description
                description = activityInfo.getDescription();
                // read activityInfo.name
                name = activityInfo.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText receives the description and timeText receives the name.
            TextViewBindingAdapter.setText(this.titleText, description);
            TextViewBindingAdapter.setText(this.timeText, name);
        }
    }
}
