/*
 * Builds the photo-preview binding. mapBindings finds the five listed views plus the root
 * RelativeLayout and places them in a six-slot array, and the private constructor passes them to
 * the parent in its parameter order. A dirty-bit long, read and written under this object's lock,
 * drives hasPendingBindings. invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.PhotoViewPager;
import com.torderio.cn.productzone.article.SimplePresenter;

public class ActivityPreviewPostPhotoBindingImpl extends com.torderio.cn.productzone.databinding.ActivityPreviewPostPhotoBinding {

    /**
     * Null because there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gallery, 1);
        sViewsWithIds.put(R.id.txt_cur_index, 2);
        sViewsWithIds.put(R.id.txt_total, 3);
        sViewsWithIds.put(R.id.btn_download, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
    }

    /**
     * Declared after the static block but initialised per instance; -1 is replaced by 2 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityPreviewPostPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    private ActivityPreviewPostPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace by slot: btn_back (5) becomes leftImage, btn_download (4) rightImage, gallery (1)
        // pager, txt_cur_index (2) leftText and txt_total (3) rightText.
        super(bindingComponent, root, 0,
                (ImageView) bindings[5],
                (ImageView) bindings[4],
                (PhotoViewPager) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root; its tag is cleared, then setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void setPhotoList(@Nullable SimplePresenter viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data goes to setPhotoList. Any other id returns false.
        if (BR.data == variableId) {

            setPhotoList((SimplePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

}
