/*
 * Binds a layout whose root is a LinearLayout holding an article image, a send-status text, a
 * send-failed layout, a resend text and a delete image. The public constructor looks up these
 * views by id into a six-slot array and hands them to HeaderBinding, then marks the binding dirty.
 * A dirty-flag mask guarded by the object lock records pending work, which executeBindings clears.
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
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.ArticleRequestCache;

public class ArticleSendStatusBinding extends HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The values 1 to 5 are slots in the array from mapBindings; slot 0 holds the root, hence
        // the size of 6 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_article, 1);
        sViewsWithIds.put(R.id.txt_send_status, 2);
        sViewsWithIds.put(R.id.layout_send_failed, 3);
        sViewsWithIds.put(R.id.txt_resend, 4);
        sViewsWithIds.put(R.id.img_delete, 5);
    }

    @NonNull
    private final LinearLayout mRoot;
    /**
     * Starts with every bit set, so a new binding reports pending work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ArticleSendStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ArticleSendStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // The root tag is cleared, then setRootTag stores this binding on the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 0x2, listed for null in the flag mapping below; requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // The call is accepted and returns true even
            // though the setter keeps no value.
            case BR.articleRequestCache:
                setRequestCache((ArticleRequestCache) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    // Nothing in this layout is bound to the request cache.
    public void setRequestCache(@Nullable ArticleRequestCache RequestCache) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock; the copy goes unused, so this only marks
        // the binding clean.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): requestCache
        flag 1 (0x2L): null
    flag mapping end*/
}
