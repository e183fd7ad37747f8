/*
 * Binds the home tab. mapBindings fills 10 slots with the root LinearLayout, an inner container
 * holding one included layout, and the views found by id, such as a banner, a pull-to-refresh
 * frame and a sliding tab strip. The include is observed as local field 0, so a whole-binding
 * change in it sets bit 0x1 and triggers a rebind. Invalidation, pending checks and execution are
 * all passed on to contentBinding, so the tab stays dirty while that child binding is dirty.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class HomeTabBinding extends BannerRefreshBinding {

    // views with ids
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the container, includes view_home_faq_new, and the binding for that include goes
        // to slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"view_home_faq_new"}, new int[]{3}, new int[]{R.layout.view_home_faq_new});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 4 to 9 are views found by id; slots 0 and 1 are tagged layouts.
        sViewsWithIds.put(R.id.layout_search_top, 2);
        sViewsWithIds.put(R.id.fragment_pull_refresh, 4);
        sViewsWithIds.put(R.id.parent_view, 5);
        sViewsWithIds.put(R.id.tab_view_pager, 6);
        sViewsWithIds.put(R.id.convenientBanner, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.navig_tab, 9);
    }

    // fields
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Bit 0x1 marks a change in the include and 0x2 marks a full invalidate. -1L sets both, so the
     * first check reports pending work.
     */
    private long mDirtyFlags = -1L;

    // methods
    public HomeTabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included FAQ layout; any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeHomeFaqNew((UnusedViewsBinding) object, fieldId);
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
            // Clearing the flag before the child runs keeps any change reported during the child's
            // pass.
            this.mDirtyFlags = 0L;
        }
        android.databinding.ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checks its own flag first, then the child binding.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which drops bit 0x1. The child is invalidated as well before the rebind
            // is scheduled.
            this.mDirtyFlags = 2L;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    // internal methods
    private HomeTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields and matches the single case in onFieldChange.
        // Arguments follow the base constructor's order: the banner at slot 7 comes first and the
        // view at slot 8 comes last.
        super(bindingComponent, root, 1
                , (com.teltator.banner.ConvenientBanner) bindings[7]
                , (com.teltator.pulltorefresh.PtrClassicFrameLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[2]
                , (com.torderio.cn.productzone.ui.widget.hometab.slidingTab.SlidingTabLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[5]
                , (android.support.v4.view.ViewPager) bindings[6]
                , (com.torderio.cn.productzone.databinding.UnusedViewsBinding) bindings[3]
                , (android.view.View) bindings[8]
        );
        // Clears the lookup tags on the container and the root; the root LinearLayout at slot 0 is
        // kept only in this class.
        this.container.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any field id other than BR._all returns false and leaves the flags unchanged.
     */
    private boolean onChangeHomeFaqNew(UnusedViewsBinding HomeFaqNew, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Any change the include reports as BR._all sets bit 0x1 and returns true so a
                    // rebind is scheduled.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
