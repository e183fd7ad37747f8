/*
 * Binds a topic list item to an article. setArticle stores it in the inherited article field, sets
 * dirty bit 0x1 and requests a rebind, and executeBindings later writes the created date and title
 * into two text views. mapBindings fills six slots, three of them found by id. The dirtyFlags word
 * is the shared state, and after its initial value it changes only under the instance lock.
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

public class ItemTopicLayoutBindingImpl extends ItemTopicLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_cover, 3);
        sViewsWithIds.put(R.id.txt_visit_times, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    @NonNull
    private final LinearLayout container;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public ItemTopicLayoutBindingImpl(
            @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.topic is the only one handled, and setArticle notifies under the same id.
        if (BR.topic == variableId) {
            setArticle((com.torderio.cn.productzone.model.article.Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores into article, the field that executeBindings reads, not into mArticle.
     */
    public void setArticle(@Nullable com.torderio.cn.productzone.model.article.Article article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topic);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field. The field is copied and cleared in one locked step, so a
        // concurrent setArticle leaves a new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torderio.cn.productzone.model.article.Article article = this.article;
        String articleGetCreatedDate = null;
        String articleGetTitle = null;

        // Either bit 0x1 or 0x2 triggers the update. A null article leaves both strings null, so
        // both views get null text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (article != null) {
                articleGetCreatedDate = article.getCreatedDate();
                articleGetTitle = article.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // createdDateText is slot 4, registered under R.id.txt_visit_times. It gets the raw
            // created-date string with no formatting.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createdDateText, articleGetCreatedDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleGetTitle);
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

    private ItemTopicLayoutBindingImpl(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The order must match the superclass constructor: slot 5 is the bottom line, 3 the cover,
        // 2 the title, 1 the author and 4 the created-date view.
        super(
                bindingComponent,
                root,
                0,
                (android.view.View) bindings[5],
                (com.makeramen.roundedimageview.RoundedImageView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[4]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.createdDateText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first pass with flag 0x2, so the text views are written even if setArticle is
        // never called.
        invalidateAll();
    }
}
