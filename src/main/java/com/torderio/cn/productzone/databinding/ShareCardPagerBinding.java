/*
 * Binds a share card screen laid out in a ConstraintLayout. mapBindings fills 18 slots: the root
 * at 0 and 17 views found by id at 1 to 17. Among them are a ViewPager, back and paging buttons,
 * title and stat labels, and share targets. The private constructor hands those 17 views to the
 * ShareCardPagerBindingBase base and keeps the root. Nothing is observed and no variable is
 * stored, so mDirtyFlags is the only state. invalidateAll sets it and schedules executeBindings,
 * which clears it without writing to any view.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.R;

public class ShareCardPagerBinding extends ShareCardPagerBindingBase {

    // views with ids
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to one slot from 1 to 17, and slot 0 is the tagged root, so mapBindings is
        // told 18. Adding a view means adding a slot, raising that count and adding a constructor
        // argument.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.btn_last, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.txt_subtitle, 6);
        sViewsWithIds.put(R.id.lay_calorie, 7);
        sViewsWithIds.put(R.id.txt_calorie, 8);
        sViewsWithIds.put(R.id.txt_calorie_unit, 9);
        sViewsWithIds.put(R.id.txt_time, 10);
        sViewsWithIds.put(R.id.txt_time_unit, 11);
        sViewsWithIds.put(R.id.lay_share, 12);
        sViewsWithIds.put(R.id.txt_share_ugc, 13);
        sViewsWithIds.put(R.id.txt_share_weChat, 14);
        sViewsWithIds.put(R.id.txt_share_weChat_PYQ, 15);
        sViewsWithIds.put(R.id.txt_share_QQ, 16);
        sViewsWithIds.put(R.id.txt_share_save, 17);
    }

    // fields
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    /**
     * -1L keeps the binding pending until the first pass; invalidateAll later sets 1L.
     */
    private long mDirtyFlags = -1L;

    // methods
    public ShareCardPagerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is given 0 observed fields, so no case can match a live field.
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, which holds from construction until the first
        // executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // internal methods
    private ShareCardPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Arguments follow the base constructor's order. The back, last and next buttons come from
        // slots 4, 2 and 3, and the two layouts from slots 7 and 12. The text views follow in
        // mixed order, and the ViewPager at slot 1 comes last.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.support.v4.view.ViewPager) bindings[1]
        );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag, links root to this binding and schedules the first pass.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
