/*
 * Binds the article detail layout by filling a sixteen-slot array with views and one nested
 * binding, passing the views to ArticleDetailBinding and tying the nested binding to its own
 * rebind cycle. One dirty-flag word tracks pending work: invalidateAll marks it and calls
 * requestRebind, and executeBindings clears it and then runs the nested binding. setVariable
 * accepts an ArticleJsBridge for BR.data, but setViewModel applies it to no view.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.ArticleJsBridge;

public class ArticleWebBinding extends ArticleDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include inside slot 1 uses layout_bgc_detail_header, and its binding lands in slot
        // 6, which the constructor later reads back as includedLayout.
        sIncludes.setIncludes(1, new String[]{"layout_bgc_detail_header"}, new int[]{6}, new int[]{R.layout.layout_bgc_detail_header});
        // Maps view ids to array slots for views found by id; slots 0 to 4 and 6 are not listed,
        // so mapBindings fills them from the layout's tags and from the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 5);
        sViewsWithIds.put(R.id.non_video_layout, 7);
        sViewsWithIds.put(R.id.web_view_article, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.loading_gif, 11);
        sViewsWithIds.put(R.id.load, 12);
        sViewsWithIds.put(R.id.load_video_tips_content, 13);
        sViewsWithIds.put(R.id.loadicon, 14);
        sViewsWithIds.put(R.id.video_layout, 15);
    }

    // views
    @Nullable
    private final com.torderio.cn.productzone.databinding.ListFooterBinding includedLayout;

    public ArticleWebBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ArticleWebBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[7]
                , (com.torderio.cn.productzone.ui.widget.ArticleScrollView) bindings[9]
                , (android.widget.FrameLayout) bindings[15]
                , (com.torderio.cn.productzone.ui.widget.ScrollViewViewPager) bindings[10]
                , (com.torderio.cn.productzone.ui.widget.VideoEnabledWebView) bindings[8]
        );
        // Clears the tags on the five layouts located by tag, once they are already held in the
        // array.
        this.layoutHeader.setTag(null);
        this.layoutBottom.setTag(null);
        this.layoutRoot.setTag(null);
        this.layoutAuthor.setTag(null);
        this.layoutActions.setTag(null);
        // Slot 6 holds the included layout's binding; setContainedBinding registers it with this
        // binding as its parent.
        this.includedLayout = (com.torderio.cn.productzone.databinding.ListFooterBinding) bindings[6];
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is all ones at this point;
        // invalidateAll narrows it to 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated here too, because executeBindings only runs it and
        // never marks it dirty.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is still due when only the nested binding is dirty, for example after its own
        // data changes.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted and routed to setViewModel. Any other id returns false, so the
        // caller knows the variable is not used by this layout.
        if (BR.data == variableId) {
            // A value that is not an ArticleJsBridge fails this cast with ClassCastException
            // before setViewModel is reached.
            setViewModel((ArticleJsBridge) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArticleJsBridge ViewModel) {
        // The view model is not bound to any view in this layout.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the nested binding runs, so an invalidateAll
            // arriving meanwhile sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
