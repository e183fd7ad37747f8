/*
 * Binds an article web page layout. The public constructor collects the layout's views into a
 * nine-slot array, and the private one passes them, cast to their widget types, to
 * WebVideoBinding. A single long of dirty flags records whether a rebind is pending, and it is
 * read and written only under the lock on this binding. invalidateAll sets the flags and requests
 * a rebind, while executeBindings clears them without touching any view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.ArticleJsBridge;

public class ArticleWebViewBinding extends WebVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 8 come from this table, and
     * slot 0 has no entry here.
     */
    @Nullable
    private static final SparseIntArray viewIdsArray;
    static {
        viewIdsArray = new SparseIntArray();
        viewIdsArray.put(R.id.rel_title, 1);
        viewIdsArray.put(R.id.img_back, 2);
        viewIdsArray.put(R.id.img_share, 3);
        viewIdsArray.put(R.id.non_video_layout, 4);
        viewIdsArray.put(R.id.web_view_article, 5);
        viewIdsArray.put(R.id.loading_gif, 6);
        viewIdsArray.put(R.id.load, 7);
        viewIdsArray.put(R.id.video_layout, 8);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public ArticleWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Nine is the slot count: slot 0 plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdsArray));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // With a local field count of 0, no observable is ever registered, so there is nothing to
        // react to.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
        synchronized(this) {
                // Sets a non-zero value so that hasPendingBindings turns true before requestRebind
                // schedules the pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ArticleWebViewBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                   , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[8]
                , (com.torderio.cn.productzone.ui.widget.VideoEnabledWebView) bindings[5]
                );

        // Clears the tag that mapBindings used to find this view, now that the view is held in a
        // field.
        this.topBar.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data is the web article. Any other id returns false, so the caller knows it was
        // not taken.
        if (BR.data == variableId) {
            // The cast throws ClassCastException if an object that is not an ArticleJsBridge
            // arrives under BR.data; null passes through.
            setWebArticle((ArticleJsBridge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWebArticle(@Nullable ArticleJsBridge WebArticle) {
    }

}
