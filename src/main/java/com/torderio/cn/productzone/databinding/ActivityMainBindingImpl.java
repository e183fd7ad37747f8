/*
 * Concrete binding for a layout with eight mapped slots. Slot 0 is a RelativeLayout root and slot
 * 1 a LinearLayout, both found by their binding tags. Slots 2 to 7 are views found by id and
 * passed to the abstract base. The dirty flags only gate scheduling: invalidateAll sets 2 and
 * requests a rebind, executeBindings resets them to 0, and hasPendingBindings reports whether they
 * are nonzero.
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
import com.torderio.cn.productzone.ui.widget.MainViewPager;
import com.torderio.cn.productzone.ui.widget.MartianTabWidget;
import com.torderio.cn.productzone.dashboard.adapter.MessageNotifyHandler;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_view, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        // android.R.id.tabs is the framework id, not the app's R. The tab widget must carry that
        // id in the layout for slot 4 to be filled.
        sViewsWithIds.put(android.R.id.tabs, 4);
        sViewsWithIds.put(R.id.tabs_line, 5);
        sViewsWithIds.put(R.id.tabs_plus, 6);
        sViewsWithIds.put(R.id.txt_publish_failed, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final LinearLayout mTabsLayout;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot index, 7, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {


        boolean variableSet = true;
        if (BR.data == variableId) {
            // The value is cast to MessageNotifyHandler, so an object of another type throws
            // ClassCastException, while null passes through. Any other id returns false.
            setData((MessageNotifyHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable MessageNotifyHandler data) {
        // no view of this layout is bound to the variable
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not index order: 2, 4, 5, 6,
        // 7, 3.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (MartianTabWidget) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (MainViewPager) bindings[3]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tags on the two tagged layouts once mapBindings has placed them.
        this.mRootLayout.setTag(null);
        this.mTabsLayout = (LinearLayout) bindings[1];
        this.mTabsLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every final field is assigned, and overwrites the -1
        // initial flags with 2.
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no local field ids exist and the method returns false.
        return false;
    }
}
