/*
 * Shows the name of a recommended search term in a text view. setSearchTerm stores the term, sets
 * bit 0x1 and requests a rebind, and invalidateAll overwrites the flags with 0x2. executeBindings
 * takes and clears the flags under the lock and, when either bit is set, writes the term's name,
 * or null when no term is stored, to the view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class SearchTermItemBinding extends RecommendSearchTermBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 2 comes from an id; slot 1, the view that shows the name, is found through its
        // binding tag, and slot 0 is the root, giving 3 slots.
        sViewsWithIds.put(R.id.txt_index, 2);
    }

    @NonNull
    private final LinearLayout container;
    private long dirtyFlags = -1;

    public SearchTermItemBinding(
            @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the stored term unchanged.
        if (BR.data == variableId) {
            setSearchTerm((com.torderio.cn.productzone.model.home.RecommendSearchTerm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchTerm(@Nullable com.torderio.cn.productzone.model.home.RecommendSearchTerm searchTerm) {
        this.recommendSearchTerm = searchTerm;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Same BR.data that setVariable accepts.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock so that a setter call arriving during
        // this pass sets bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torderio.cn.productzone.model.home.RecommendSearchTerm searchTerm = this.recommendSearchTerm;
        String searchTermGetName = null;

        // The 0x3 mask covers both bits; e.g. after only setSearchTerm the flags are 0x1, and 0x1
        // & 0x3 = 0x1, so the name is read again.
        if ((dirtyFlags & 0x3L) != 0) {

            if (searchTerm != null) {
                searchTermGetName = searchTerm.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, searchTermGetName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private SearchTermItemBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // This view was found by its binding tag; clearing the tag once mapping is done removes
        // that marker.
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
