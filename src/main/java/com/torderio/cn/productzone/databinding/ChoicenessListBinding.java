/*
 * Binds a choiceness list layout that has no variables and no observed fields. mapBindings finds
 * the root plus four views by id and puts them in a five-slot array; slots 1 to 4 go to
 * EmptyTwoTextBinding, and slot 0 is kept here as rootLayout. After construction the only state is
 * dirtyFlags: invalidateAll sets bit 0x1 and requests a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ChoicenessListBinding extends EmptyTwoTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 4 come from these ids, and mapBindings is asked for 5 slots so that index 0
        // can hold the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_specialist_load_more, 1);
        sViewsWithIds.put(R.id.header_choiceness_content, 2);
        sViewsWithIds.put(R.id.footer_choiceness_content, 3);
        sViewsWithIds.put(R.id.footer_choiceness_load_more, 4);
    }

    /**
     * Every bit is set until the constructor's invalidateAll writes 0x1; later reads and writes
     * happen under this object's lock.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public ChoicenessListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChoicenessListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes the slots in its own order, for example
        // footer_choiceness_content (slot 3) first and header_choiceness_content (slot 2) last.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root layout; setRootTag then stores this binding on root, and
        // invalidateAll marks the binding dirty and asks for the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock that invalidateAll and executeBindings use when
        // they write it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
