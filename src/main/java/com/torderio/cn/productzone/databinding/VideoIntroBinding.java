/*
 * Concrete binding for a video introduction panel with a close image and a WebView, built on
 * WebContentBinding. The constructor maps the view tree into three slots, passes them up to the
 * superclass, and requests one binding pass. Since there are no variables or observable fields,
 * the binding pass only clears the dirty flag.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;

public class VideoIntroBinding extends WebContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;

    static {
        // Maps the close icon to slot 1 and the introduction WebView to slot 2. Slot 0 is the
        // root, which gives 3 slots in total.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ic_all_video_close, 1);
        viewsWithIds.put(R.id.tv_introduce, 2);
    }

    public VideoIntroBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array built by mapBindings places the LinearLayout root at index 0, and the
        // constructor casts each entry to its expected view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private VideoIntroBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (LinearLayout) bindings[0], (WebView) bindings[2]);
        // Begins fully dirty (-1). invalidateAll then sets the flag to 1, and the first
        // executeBindings brings it to 0.
        this.mDirtyFlags = -1L;
        // rootLayout is a field inherited from WebContentBinding; its tag is cleared before
        // setRootTag stores this binding on the root view.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Accepts every variable id without storing anything, because this layout declares no
        // variables.
        return true;
    }
}
