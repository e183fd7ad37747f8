/*
 * Wires a search screen's input field and confirm button to a FaqSearchPresenter. The presenter's
 * text watcher and click listener are attached to those views, and its two observable strings
 * supply the button label and the query text. setData, or a change in either observable, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock and refreshes only the views whose bits are set. Observable changes reach this class
 * through onFieldChange, using the slot numbers passed to updateRegistration.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.ui.widget.MyTagView;
import com.torderio.cn.productzone.base.listener.FaqSearchPresenter;

public class ProductSearchBinding extends TagSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 13 are views found by id. Slots 1 and 2, the edit field and the confirm
        // button, have no id entry here and are the views this binding writes to. Slot 0 is the
        // root.
        sViewsWithIds.put(R.id.status_view, 3);
        sViewsWithIds.put(R.id.lay_splash, 4);
        sViewsWithIds.put(R.id.txt_local_search, 5);
        sViewsWithIds.put(R.id.img_delete, 6);
        sViewsWithIds.put(R.id.tag_local_search, 7);
        sViewsWithIds.put(R.id.txt_default_local, 8);
        sViewsWithIds.put(R.id.txt_hot_search, 9);
        sViewsWithIds.put(R.id.img_hide, 10);
        sViewsWithIds.put(R.id.tag_hot_search, 11);
        sViewsWithIds.put(R.id.txt_default_hot, 12);
        sViewsWithIds.put(R.id.contentFrame, 13);
    }

    /**
     * Bit 1 is searchButtonText, bit 2 queryText, bit 4 the data variable and bit 8 a full
     * invalidation; the initial -1 is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Remembers the watcher currently attached to inputEdit so it can be detached when the
     * presenter's watcher changes.
     */
    @Nullable
    private FaqSearchPresenter.SearchTextWatcher mBoundTextWatcher;

    public ProductSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {


        boolean variableSet = true;
        // Only BR.data is accepted; for any other id the value is ignored and false is returned.
        if (BR.data == variableId) {
            setData((FaqSearchPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable FaqSearchPresenter data) {
        this.data = data;
        synchronized (this) {
            // Bit 4 makes the next pass re-read the listeners and both observables from the new
            // presenter, since masks 12, 13 and 14 all include it.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String searchButtonTextValue = null;
        String queryTextValue = null;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FaqSearchPresenter data = this.data;
        FaqSearchPresenter.SearchTextWatcher searchTextWatcherOnTextChanged = null;
        ObservableField<String> searchButtonTextObservable = null;
        ObservableField<String> queryTextObservable = null;
        FaqSearchPresenter.SearchClickListener faqSearchClickListenerOnConfirmButtonClicked = null;

        // 15 covers every bit, so the reads below are skipped entirely when nothing is dirty.
        if ((dirtyFlags & 15L) != 0L) {

                if ((dirtyFlags & 12L) != 0L) {

                        if (data != null) {
                            // read data.textWatcher
                            searchTextWatcherOnTextChanged = data.textWatcher;
                            // read data.clickListener
                            faqSearchClickListenerOnConfirmButtonClicked = data.clickListener;
                        }
                }
                // 13 is bit 1 plus the data and invalidation bits. Example: if only
                // searchButtonText changes, dirtyFlags is 1, so 1 & 13 is non-zero and the label
                // is refreshed. Meanwhile 1 & 12 and 1 & 14 are zero, so the listeners and query
                // text are left alone.
                if ((dirtyFlags & 13L) != 0L) {

                        if (data != null) {
                            // read data.searchButtonText
                            searchButtonTextObservable = data.searchButtonText;
                        }
                        // Registers the observable in local slot 0 so its changes call
                        // onFieldChange with id 0; passing null drops any earlier registration in
                        // that slot.
                        updateRegistration(0, searchButtonTextObservable);


                        if (searchButtonTextObservable != null) {
                            // read data.searchButtonText.get()
                            searchButtonTextValue = searchButtonTextObservable.get();
                        }
                }
                if ((dirtyFlags & 14L) != 0L) {

                        if (data != null) {
                            // read data.queryText
                            queryTextObservable = data.queryText;
                        }
                        // Slot 1 likewise routes queryText changes to onChangeQueryText.
                        updateRegistration(1, queryTextObservable);


                        if (queryTextObservable != null) {
                            // read data.queryText.get()
                            queryTextValue = queryTextObservable.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 12L) != 0L) {

            this.confirmButton.setOnClickListener(faqSearchClickListenerOnConfirmButtonClicked);
            // The old watcher is removed before the new one is added, so a replaced presenter's
            // watcher stops receiving text events; with a null presenter no watcher from this
            // binding stays attached.
            if (mBoundTextWatcher != null) {
                this.inputEdit.removeTextChangedListener(mBoundTextWatcher);
            }
            mBoundTextWatcher = searchTextWatcherOnTextChanged;
            if (searchTextWatcherOnTextChanged != null) {
                this.inputEdit.addTextChangedListener(searchTextWatcherOnTextChanged);
            }
        }
        if ((dirtyFlags & 13L) != 0L) {

            // The library setter compares against the current text and skips the update when it is
            // unchanged.
            TextViewBindingAdapter.setText(this.confirmButton, searchButtonTextValue);
        }
        if ((dirtyFlags & 14L) != 0L) {

            TextViewBindingAdapter.setText(this.inputEdit, queryTextValue);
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
            // Only bit 8 is set, but because masks 12, 13 and 14 all contain it, every bound view
            // is refreshed on the next pass.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private ProductSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two slots used with
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 2
                , (Button) bindings[2]
                , (FrameLayout) bindings[13]
                , (CleanableEditText) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[4]
                , (View) bindings[3]
                , (MyTagView) bindings[11]
                , (MyTagView) bindings[7]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
        );
        // The tags these views carried for mapping are cleared once the mapping has read them.
        this.confirmButton.setTag(null);
        this.inputEdit.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These case numbers must match the slots passed to updateRegistration: 0 for the button
        // text, 1 for the query text.
        switch (localFieldId) {
        case 0 :
            return onChangeSearchButtonText(
                    (ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeQueryText(
                    (ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchButtonText(ObservableField<String> searchButtonText, int fieldId) {
        // ObservableField reports a new value with BR._all, so that is the only id that marks bit
        // 1 and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id is ignored and no rebind is scheduled.
        return false;
    }
    private boolean onChangeQueryText(ObservableField<String> queryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
