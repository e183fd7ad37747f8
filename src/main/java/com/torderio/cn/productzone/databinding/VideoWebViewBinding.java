/*
 * Concretely binds a web-view layout with a video area and a non-video area. mapBindings fills a
 * six-slot view array: the four slots named in sViewsWithIds go to the WebViewBinding superclass,
 * and slots 0 and 1 are kept as two RelativeLayouts. A CommentBasePresenter is accepted through
 * setVariable under BR.data. mDirtyFlags tracks pending work under the object's lock:
 * invalidateAll sets it and calls requestRebind, executeBindings resets it to 0, and
 * hasPendingBindings tests it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.CommentBasePresenter;
import com.torderio.cn.productzone.ui.widget.VideoEnabledWebView;

public class VideoWebViewBinding extends WebViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mNonVideoLayout;
    @NonNull
    private final RelativeLayout mVideoLayout;
    /**
     * Starts as -1 (all bits set), but invalidateAll at the end of the constructor replaces it
     * with 2, so a rebind is still pending after construction.
     */
    private long mDirtyFlags = -1L;

    public VideoWebViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; other ids return false.
        if (BR.data == variableId) {
            // The cast passes null but throws ClassCastException for an object of any other type.
            this.setPresenter((CommentBasePresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPresenter(@Nullable CommentBasePresenter Presenter) {

    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no observed field change needs a rebind,
        // which matches the zero local fields passed to the superclass.
        return false;

    }

    static {
        // Id-to-slot table for mapBindings; slots 0 and 1 are absent from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.non_video_layout, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.loading_gif, 4);
        sViewsWithIds.put(R.id.video_layout, 5);
    }

    private VideoWebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 2, 5 and 3 are loading_gif, non_video_layout, video_layout and web_view, given
        // in the superclass's parameter order.
        super(bindingComponent, root, 0, (ImageView)bindings[4], (RelativeLayout)bindings[2], (FrameLayout)bindings[5], (VideoEnabledWebView)bindings[3]);

        this.mNonVideoLayout = (RelativeLayout)bindings[0];
        this.mNonVideoLayout.setTag((Object)null);

        this.mVideoLayout = (RelativeLayout)bindings[1];
        this.mVideoLayout.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }

}
