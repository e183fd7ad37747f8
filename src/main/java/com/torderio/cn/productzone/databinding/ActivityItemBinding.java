/*
 * Binds a list item whose LinearLayout root holds a rounded avatar and two text views, and holds
 * an ActivityInfo without writing it to those views. The constructor maps four slots, passes slots
 * 1 to 3 to the ActivityInfoItemBinding constructor, keeps slot 0 as the root and marks the
 * binding dirty. setVariable sends BR.activityInfo to setActivityInfo, which stores the value,
 * sets bit 0x1, notifies property observers and requests a rebind. executeBindings only clears the
 * flags.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.activity.ActivityInfo;

public class ActivityItemBinding extends ActivityInfoItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        // Slots 1 to 3 follow the order in which the superclass constructor takes them: avatar,
        // title, then date.
        sViewsWithIds.put(R.id.date_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private ActivityInfo mActivityInfo;

    public ActivityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root at 0 and the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activityInfo is handled. Other ids return false, and a value that is not an
        // ActivityInfo throws ClassCastException.
        if (BR.activityInfo == variableId) {
            setActivityInfo((ActivityInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivityInfo(@Nullable ActivityInfo activityInfo) {
        this.mActivityInfo = activityInfo;
        synchronized(this) {
            // Bit 0x1 marks activityInfo as changed, and ORing keeps a 0x2 from invalidateAll
            // until executeBindings clears both.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the BR.activityInfo change before the rebind is
        // requested.
        notifyPropertyChanged(BR.activityInfo);
        super.requestRebind();
    }
    @Nullable
    public ActivityInfo getActivityInfo() {
        return mActivityInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
