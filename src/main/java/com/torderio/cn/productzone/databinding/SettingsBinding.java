/*
 * Binds a settings screen, handing these views to the ContentMenuBinding base: a root LinearLayout
 * with a logout text view, six menu rows (account cancellation, about, blacklist, feedback,
 * customer service and clear cache) and three text views. It also stores a MyInfoViewModel through
 * setFilter. The filter setter and invalidateAll each mark a bit in a shared dirty-flag word and
 * request a rebind. executeBindings clears the word under the instance lock.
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

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.viewmodel2.MyInfoViewModel;

public class SettingsBinding extends ContentMenuBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_logout, 1);
        sViewsWithIds.put(R.id.lin_account_cancellation, 2);
        sViewsWithIds.put(R.id.lin_about, 3);
        sViewsWithIds.put(R.id.lin_blacklist, 4);
        sViewsWithIds.put(R.id.lin_my_feedback, 5);
        sViewsWithIds.put(R.id.lin_customer_service, 6);
        sViewsWithIds.put(R.id.lin_clear_cache, 7);
        sViewsWithIds.put(R.id.text_view, 8);
        sViewsWithIds.put(R.id.subtitle_view, 9);
        sViewsWithIds.put(R.id.footer_view, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private MyInfoViewModel mFilter;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root at 0 plus ten ids at 1 to 10; the constructor's casts read the same
        // slots, so reordering the table means reordering the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit and 0x1 the filter bit. After construction the word
            // is 0x2; setFilter makes it 0x3, and executeBindings resets it to 0. Because
            // invalidateAll assigns, calling it after setFilter drops bit 0x1 and leaves 0x2.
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
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setFilter(@Nullable MyInfoViewModel filter) {
        // Stores the model as given, null included; getFilter returns this field.
        this.mFilter = filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public MyInfoViewModel getFilter() {
        return mFilter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so nothing here reacts to changes inside the view
        // model; only setFilter or invalidateAll requests a pass.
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
