/*
 * Binds a report-reason screen: a LinearLayout root, fifteen child views handed to
 * ProductActionBinding, and an ArticleReportPresenter handler. Setting the handler, either through
 * setVariable with BR.data or by calling setHandler, sets bit 0x1 and schedules a rebind.
 * executeBindings then reads the handler's optionListener and installs it as the click listener on
 * the six TextViews in slots 1 to 6. invalidateAll sets bit 0x2 instead, and either bit causes the
 * listeners to be applied again.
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
import com.torderio.cn.productzone.article.ArticleReportPresenter;

public class ReportReasonBinding extends ProductActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 7 to 15 are listed here. Slots 1 to 6 have no entry, so mapBindings finds
        // those views by their tags, and those tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.img_ad, 9);
        sViewsWithIds.put(R.id.img_sex, 10);
        sViewsWithIds.put(R.id.img_rumor, 11);
        sViewsWithIds.put(R.id.img_political, 12);
        sViewsWithIds.put(R.id.img_infringement, 13);
        sViewsWithIds.put(R.id.img_other, 14);
        sViewsWithIds.put(R.id.btn_confirm, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReportReasonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus slots 1 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ReportReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the handler is a plain variable, not an observable one.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These six are the views found by tag and later given click listeners. Clearing their
        // tags leaves no binding tag on them.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is handled, and other ids return false. A value that isn't an
        // ArticleReportPresenter throws ClassCastException.
        if (BR.data == variableId) {
            setHandler((ArticleReportPresenter) variable);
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
    public void setHandler(@Nullable ArticleReportPresenter Handler) {
        // Stored before the flag is set, so the rebind that follows reads the new handler.
        this.handler = Handler;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Uses the same BR.data as setVariable, so observers of this binding see the handler change.
        notifyPropertyChanged(BR.data);
        // Schedules executeBindings, which applies the new handler's listener on a later pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies the flags and clears them under one lock. A setHandler call that arrives
            // while binding is running then sets fresh bits and triggers another pass, so its
            // change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the handler once, so a concurrent setHandler cannot mix two handlers within one
        // pass.
        ArticleReportPresenter handler = this.handler;
        ArticleReportPresenter.ReportOptionListener handlerOptionListener = null;
    
        // Mask 0x3 covers bit 0x1 (setHandler) and bit 0x2 (invalidateAll). For example, after
        // only setHandler the flags are 0x1, 0x1 & 0x3 = 1, so the listener is read.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the listener stays null, and the six setOnClickListener(null)
            // calls below remove their click listeners.
            if (handler != null) {
                // read handler.optionListener
                handlerOptionListener = handler.optionListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener instance is attached to all six text views.
            this.titleText.setOnClickListener(handlerOptionListener);
            this.subtitleText.setOnClickListener(handlerOptionListener);
            this.priceText.setOnClickListener(handlerOptionListener);
            this.countText.setOnClickListener(handlerOptionListener);
            this.dateText.setOnClickListener(handlerOptionListener);
            this.descText.setOnClickListener(handlerOptionListener);
        }
    }
}
