/*
 * Binds a FeedbackPresenter to a feedback form whose root LinearLayout holds an EditText and three
 * TextViews. The presenter arrives through setVariable or setHandler. executeBindings then
 * subscribes to the presenter's content field and copies its current string into the EditText.
 * Later changes to that field come back through onFieldChange, which marks a dirty bit and
 * schedules another pass, so the EditText follows the field. The three TextViews are only looked
 * up by id and receive no bound values.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.viewmodel2.FeedbackPresenter;

public class FeedbackBinding extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The count, feedback and call views take slots 2, 3 and 4; the root and the EditText take
        // slots 0 and 1, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_count, 2);
        sViewsWithIds.put(R.id.btn_feedback, 3);
        sViewsWithIds.put(R.id.btn_call, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // bit 0: handler text changed, bit 1: handler changed, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which updateRegistration later fills
        // with the presenter's content field.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.EditText) bindings[1]
        );
        this.inputEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor sets bit 2, so the first pass fills the EditText and registers the field
        // even before any presenter is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The BR.data variable id is the only one this binding accepts; any other id returns false
        // so the caller can tell that it was ignored.
        if (BR.data == variableId) {
            setHandler((FeedbackPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable FeedbackPresenter Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 1 forces the next pass to re-read handler.content, because the new presenter may
            // carry a different field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 4 & 0x7 is nonzero, so the next pass re-registers the
            // field and resets the text.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other local field id falls through to
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks the binding dirty; other field ids return false and schedule no rebind.
     */
    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        switch (fieldId) {
            // BR._all is the whole-object change an ObservableField reports on set. Returning
            // true schedules a rebind.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackPresenter handler = this.handler;
        String handlerTextValue = null;
        // The mask covers all three bits, so a text change, a new presenter or a full invalidation
        // each lead to the same refresh.
        long changedFlags = dirtyFlags & 0x7L;

        if (changedFlags != 0L) {
            ObservableField<String> handlerText;
            if (handler != null) {
                handlerText = handler.content;
            } else {
                handlerText = null;
            }
            // Registration is repeated on every pass so it always points at the current
            // presenter's field. Passing null when there is no presenter drops the old
            // subscription, so a replaced presenter no longer triggers rebinds.
            updateRegistration(0, handlerText);
            if (handlerText != null) {
                handlerTextValue = handlerText.get();
            }
        }

        if (changedFlags != 0L) {
            // With no presenter, or a field holding null, null is passed and the EditText ends up
            // empty.
            TextViewBindingAdapter.setText(this.inputEdit, handlerTextValue);
        }
    }

}
