/*
 * Binds the favourite tab layout. mapBindings fills 9 slots: the root LinearLayout at 0 and eight
 * views found by id at 1 to 8, among them two follow buttons and a ViewPager. The private
 * constructor hands those eight views to the ViewPagerTabsBinding base. Nothing is observed and no
 * variable is stored, so the dirty flag is the only state. invalidateAll sets it and schedules a
 * pass, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.R;

public class FavouriteTabBinding extends ViewPagerTabsBinding {

    // views with ids
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root layout, which has no id entry here and is found by its
        // tag.
        sViewsWithIds.put(R.id.lin_tab, 1);
        sViewsWithIds.put(R.id.lin_view, 2);
        sViewsWithIds.put(R.id.space_view, 3);
        sViewsWithIds.put(R.id.btn_follow, 4);
        sViewsWithIds.put(R.id.btn_following, 5);
        sViewsWithIds.put(R.id.rel_lin, 6);
        sViewsWithIds.put(R.id.lin_tab_view, 7);
        sViewsWithIds.put(R.id.viewpager_favourite, 8);
    }

    // fields
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * -1L keeps the new binding dirty until the first executeBindings; 1L is the only value set
     * afterwards.
     */
    private long mDirtyFlags = -1L;

    // methods
    public FavouriteTabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is given 0 observed fields, so every case returns false and no change triggers
        // a rebind.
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
    private FavouriteTabBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Arguments follow the base constructor's order, so slots are taken out of sequence: slots
        // 4 and 5 come first and the ViewPager at slot 8 comes last.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.view.View) bindings[7]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.Space) bindings[3]
                , (android.support.v4.view.ViewPager) bindings[8]
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag. setRootTag then links root to this binding, and
        // invalidateAll schedules the first pass.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
