/*
 * Binds a favourites tab layout made of three tab buttons, their two layouts, a selection line and
 * a ViewPager. mapBindings fills an eight-slot array, and FavouriteBindingBase receives seven
 * views while the root stays here as rootLayout. setVariable passes a BR.data value to
 * setFavouriteViewModel, whose body is empty, so the model never reaches any view. invalidateAll
 * sets bit 0x2 and requests a rebind, and executeBindings only clears the flags.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.viewmodel2.FavoritesTabView;

public class FavouriteBinding extends FavouriteBindingBase {

    /**
     * This holds the included-layouts table despite its name, and it is null, so no included
     * layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts dirtyFlagsIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        dirtyFlagsIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven ids fill slots 1 to 7 of the eight-slot array, and slot 0 holds the root.
        sViewsWithIds.put(R.id.btn_article, 1);
        sViewsWithIds.put(R.id.layout_faq, 2);
        sViewsWithIds.put(R.id.btn_answer, 3);
        sViewsWithIds.put(R.id.layout_video, 4);
        sViewsWithIds.put(R.id.btn_video, 5);
        sViewsWithIds.put(R.id.switch_selected_line, 6);
        sViewsWithIds.put(R.id.viewpager_favourite, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll writes 0x2.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public FavouriteBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, dirtyFlagsIncludes, sViewsWithIds));
    }
    private FavouriteBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes its own order: btn_answer (3), btn_article (1) and btn_video
        // (5), then layout_faq (2), layout_video (4), the selection line as a View (6) and the
        // ViewPager (7).
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (View) bindings[6]
                , (ViewPager) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, then stores this binding on root before the first invalidation.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. A value of another type at that id throws
        // ClassCastException.
        if (BR.data == variableId) {
            setFavouriteViewModel((FavoritesTabView) variable);
        }
        else {
            // For any other id the value is ignored and false tells the caller the variable was
            // not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFavouriteViewModel(@Nullable FavoritesTabView FavouriteViewModel) {
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2. hasPendingBindings only tests for nonzero, so the bit chosen does not
            // change its answer.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, because no view here depends on the model.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
