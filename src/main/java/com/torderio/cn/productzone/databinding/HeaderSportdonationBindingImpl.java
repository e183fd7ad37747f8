/*
 * Concrete binding for the sport donation header, with a LinearLayout root, sixteen mapped child
 * views and no variables. The constructor runs mapBindings with the id table to fill a
 * seventeen-slot array. It casts slots 1 to 16 to the types the parent expects, keeps slot 0 as
 * the root and then requests a first rebind. A single dirty bit, 0x1, marks a full invalidation;
 * invalidateAll sets it, and executeBindings clears all flags under the lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.RingView;

public class HeaderSportdonationBindingImpl extends HeaderSportdonationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the parent constructor's argument order, from avatar_view at 1 to
        // total_money_text at 16. Adding a view needs a new slot here, a larger count in
        // mapBindings and a new cast in the private constructor.
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.daily_goals_text, 2);
        sViewsWithIds.put(R.id.donation_end_text, 3);
        sViewsWithIds.put(R.id.donation_num_text, 4);
        sViewsWithIds.put(R.id.donation_progress, 5);
        sViewsWithIds.put(R.id.donation_ranking_text, 6);
        sViewsWithIds.put(R.id.donation_status_text, 7);
        sViewsWithIds.put(R.id.organization_introduce_text, 8);
        sViewsWithIds.put(R.id.record_details_text, 9);
        sViewsWithIds.put(R.id.sport_donation_do, 10);
        sViewsWithIds.put(R.id.sport_donation_organization, 11);
        sViewsWithIds.put(R.id.sport_donation_organization_name, 12);
        sViewsWithIds.put(R.id.sport_donation_project, 13);
        sViewsWithIds.put(R.id.success_view, 14);
        sViewsWithIds.put(R.id.today_total_calorie_text, 15);
        sViewsWithIds.put(R.id.total_money_text, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public HeaderSportdonationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen is the root slot plus sixteen id slots, so the count covers the highest index,
        // 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HeaderSportdonationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or a ClassCastException is thrown
        // while the binding is built. Slots 8, 10 and 11 are cast only to View, matching the
        // parent's plain View fields.
        super(bindingComponent, root, 0
            , (AvatarView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (RingView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, so the first rebind is requested only after every view field and the root
        // tag are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // No variables exist in this layout, so every id is rejected.
        variableSet = false;
        return variableSet;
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
