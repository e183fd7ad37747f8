/*
 * Connects the nickname-update layout to its binding. The static block lists three view ids with
 * their slots, and mapBindings fills a five-slot array from the root view. The private constructor
 * passes slots 4, 2 and 3 to the parent as editSearch, imgClose and tvCancel, and keeps slots 0
 * and 1 itself. Dirty bits guarded by this object's monitor track pending work: invalidateAll sets
 * them and requests a rebind, and executeBindings resets them to zero.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.viewmodel2.ProfileEditPresenter;

public class ActivityNicknameUpdateBindingImpl extends ActivityNicknameUpdateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final RelativeLayout mTitleBar;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll call overwrites it with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityNicknameUpdateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 and 1 hold the root LinearLayout and the title RelativeLayout, and 2 to 4
        // hold the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; other ids return false.
        if (BR.data == variableId) {
            this.setSearchData((ProfileEditPresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSearchData(@Nullable ProfileEditPresenter Presenter) {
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
        return false;
    }

    static {
        // No included layouts, so mapBindings has no child bindings to create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_save, 3);
        sViewsWithIds.put(R.id.edt_nickname, 4);
    }

    private ActivityNicknameUpdateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // edt_nickname (slot 4) becomes editSearch and tv_save (slot 3) becomes tvCancel, so the
        // field names differ from the layout ids.
        super(bindingComponent, root, 0, (EditText)bindings[4], (ImageView)bindings[2], (TextView)bindings[3]);

        this.mRootLayout = (LinearLayout)bindings[0];
        this.mRootLayout.setTag((Object)null);
        this.mTitleBar = (RelativeLayout)bindings[1];
        // Slot 1 has no entry in sViewsWithIds; mapBindings still places it, and its tag is
        // cleared like the root's.
        this.mTitleBar.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }
}
