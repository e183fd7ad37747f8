/*
 * Binds the invitation-code purchase screen, whose layout nests one header_my_coin include.
 * mapBindings fills a fifteen-slot array: slots 0 to 2 hold the root EditScrollView and two
 * LinearLayouts, slot 3 holds the included header's own binding, and slots 4 to 14 hold the views
 * listed by id. The header binding is registered as a child, so executeBindings,
 * hasPendingBindings and invalidateAll each act on this binding's dirty bits and then forward to
 * the child. setVariable routes only BR.data, to setSearchTag.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.viewmodel2.MCodeExchangePresenter;

public class ActivityPurchaseInvitationCodeBindingImpl extends ActivityPurchaseInvitationCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // The size, 15, matches the slot count handed to mapBindings; the include sits inside the
        // view in slot 2, and its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[]{"header_my_coin"}, new int[]{3}, new int[]{com.torderio.cn.productzone.R.layout.header_my_coin});
        sViewsWithIds = new SparseIntArray();
        // The six code text views take consecutive slots 4 to 9, and the constructor passes them
        // in that order, after the two buttons, the input and the tag view.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_code_1, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_code_2, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_code_3, 6);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_code_4, 7);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_code_5, 8);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_code_6, 9);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.symptom_tag, 10);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.et_my_sweet_heart, 11);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.btn_purchase, 12);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.btn_share, 13);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_price_desc, 14);
    }

    // views
    @NonNull
    private final com.torderio.cn.productzone.ui.widget.EditScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final HeaderMyCoinBinding mIncludedLayout;

    public ActivityPurchaseInvitationCodeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityPurchaseInvitationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: btn_purchase (12), btn_share (13),
        // et_my_sweet_heart (11), symptom_tag (10), the six code views (4 to 9) and txt_price_desc
        // (14).
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (com.torderio.cn.productzone.ui.widget.CleanableEditText) bindings[11]
                , (com.torderio.cn.productzone.ui.widget.MyTagView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[14]
        );
        this.mboundView0 = (com.torderio.cn.productzone.ui.widget.EditScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mIncludedLayout = (HeaderMyCoinBinding) bindings[3];
        // Registers the included header as a child of this binding, so the header's rebind
        // requests go through this binding.
        setContainedBinding(this.mIncludedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSearchTag(@Nullable MCodeExchangePresenter searchTag) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setSearchTag((MCodeExchangePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding's bits are cleared first, then the header's pending bindings run, so one
        // call brings both up to date.
        ViewDataBinding.executeBindingsOn(mIncludedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either binding counts; the header is asked only when this binding's own
        // bits are zero.
        return false || mIncludedLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so the next pass rebinds it fully along with this
        // binding.
        mIncludedLayout.invalidateAll();
        requestRebind();
    }

}
