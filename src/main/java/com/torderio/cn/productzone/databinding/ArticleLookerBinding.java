/*
 * Maps a LinearLayout row's five views (head photo, then name, phone, type and date text) into an
 * ArticleOnLookItemBinding and accepts a looker under BR.data. Construction finds the views
 * through mapBindings, hands them to the superclass, tags the root and calls invalidateAll, which
 * schedules executeBindings. The only state is the dirty-flag word: it starts with every bit set,
 * invalidateAll sets bit 0x2, and executeBindings clears it without writing any view.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;

/**
 * Binds one looker row (head photo, name, phone, type, date). It takes a ListBean under variable
 * BR.data.
 */
public class ArticleLookerBinding extends ArticleOnLookItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Indices 1–5 are slots in the array that mapBindings fills. Slot 0 is the root, so the
        // array size passed below is 6.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_head_photo, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_name, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_phone, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_type, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_date, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mRoot;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ArticleLookerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is claimed, and any other id returns false. A value that is not a ListBean
        // fails the cast with ClassCastException.
        if (BR.data == variableId) {
            setLooker((com.torderio.cn.productzone.model.article.ArticleShareLookersResponse.ListBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLooker(@Nullable com.torderio.cn.productzone.model.article.ArticleShareLookersResponse.ListBean looker) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ArticleLookerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order: tv_date (slot 5)
        // comes right after the photo, before name, phone and type.
        super(bindingComponent, root, 0
                , (com.torderio.cn.productzone.ui.widget.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the view sits in slot 0. setRootTag then stores this binding
        // on the root view.
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
