/*
 * Wraps an article list item layout whose views are found once and handed to the ListFooterBinding
 * superclass, with no data variables to bind. The public constructor has mapBindings walk the root
 * view into a 12-slot array, and the private constructor casts each slot to its widget type before
 * passing it up. The only state is mDirtyFlags: invalidateAll() sets it and requests a rebind,
 * hasPendingBindings() reads it, and executeBindings() clears it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding with no variables, whose executeBindings() only clears the flags.
 */
public class ArticleListItemBinding extends ListFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array mapBindings returns; ids take slots 1 to 11.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.layout_userinfor, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_article_title, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.post_time, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_separate, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_author, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.read_count, 6);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.rel_bgc_read, 7);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_readbig, 8);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_bgc_read_state, 9);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.linOut_images, 10);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.bottom_space, 11);
    }

    /**
     * All bits start set, so hasPendingBindings() reports pending work until the first executeBindings() clears them.
     */
    private long mDirtyFlags = -1L;

    public ArticleListItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 must be one more than the largest slot, 11, so every mapped view fits.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Cleared under the lock that hasPendingBindings() and invalidateAll() also take.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Right after construction invalidateAll() has left the flags at 1, so this is true;
            // after executeBindings() sets them to 0 it is false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending; 1 replaces the initial -1 but has the same
            // effect.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields there is nothing to react to, so a change never triggers a
        // rebind.
        return false;
    }

    private ArticleListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The casts must follow the
        // superclass parameter order; a slot holding a different widget type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (View) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Clears the binding tag that mapBindings used to find this view.
        this.footerLayout.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both the id and the value and reports true for any id.
        return true;
    }

}
