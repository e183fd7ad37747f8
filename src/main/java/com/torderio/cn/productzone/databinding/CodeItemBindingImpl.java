/*
 * Binds one code entry to a text view, keeping a two-bit dirty mask of what changed between
 * passes. A caller hands in an MCodesBean through setCodeBean or setVariable, and on the next
 * rebind the bean's code string is written into codeView. Setters and invalidateAll mark bits
 * under the object lock and call requestRebind. executeBindings snapshots and clears the mask,
 * then applies only what the bits ask for. The mCodes slot and the container and codeView views
 * come from MCodesBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.model.passport.MCodesBean;

public class CodeItemBindingImpl extends MCodesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so every bit is set, and the first executeBindings applies the bean even if no
     * setter has run.
     */
    private long mDirtyFlags = -1L;

    public CodeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for two slots: index 0 becomes the LinearLayout root and index 1
        // the TextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.invitation is accepted. Any other id returns false.
        if (BR.invitation == variableId) {

            setCodeBean((MCodesBean) variable);
        }
        else {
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
        long dirtyFlags;
        // The mask is copied and zeroed under the lock, so a setter that runs after this point
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // values
        java.lang.String codeBeanCode = null;
        // variables
        MCodesBean codeBean = mCodes;

        // Bit 0x1 comes from setCodeBean and bit 0x2 from invalidateAll, so either one triggers
        // the read. A null bean leaves codeBeanCode null, and null is then passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {


            if (codeBean != null) {
                // read codeBean.code
                codeBeanCode = codeBean.getCode();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeView, codeBeanCode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x2 is set, yet 0x2 & 0x3 is non-zero, so a full invalidate still reruns the
            // text binding. For example, flags 0x2 pass the mask test and setText runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): codeBean
        flag 1 (0x2L): null
    flag mapping end*/
    private CodeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
        );
        // The tags are cleared after mapping. setRootTag then marks the root so this binding can
        // be looked up from that view.
        this.container.setTag(null);
        this.codeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * The field is written before the flag is set, so executeBindings sees the new bean when it
     * reads mCodes after its snapshot. notifyPropertyChanged announces the change under
     * BR.invitation, the same id that setVariable accepts.
     */
    public void setCodeBean(@Nullable MCodesBean CodeBean) {
        this.mCodes = CodeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invitation);
        super.requestRebind();
    }

}
