/*
 * Concrete binding for the comment layout: mapBindings fills a five-slot array from the root and
 * four ids, the private constructor hands the typed views to the parent, and invalidateAll marks
 * the binding dirty and requests a rebind. executeBindings only resets the dirty word under the
 * instance lock, since no view reads the variable, and hasPendingBindings reads the same word
 * under the same lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.ArticleActionPresenter;

public class ActivityArticleCommentBindingImpl extends ActivityArticleCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the order listed here, and slot 0 is the root RelativeLayout, which
        // is why mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.linOut_comment_enter, 1);
        sViewsWithIds.put(R.id.et_comment_to_write, 2);
        sViewsWithIds.put(R.id.txt_comment_send, 3);
        sViewsWithIds.put(R.id.fraLayout_comments, 4);
    }

    /**
     * All bits are set at the start, so a binding is pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    public ActivityArticleCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {


        // Defaults to true and drops to false only for an id other than BR.data, which tells the
        // caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((ArticleActionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ArticleActionPresenter data) {
        // no view of this layout is bound to the variable
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private ActivityArticleCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
                , (FrameLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
        );
        // The root sits in slot 0; its tag is cleared, and setRootTag links the root view to this
        // binding.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
