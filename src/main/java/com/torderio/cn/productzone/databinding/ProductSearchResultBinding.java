/*
 * Connects a customer search screen's title text and search input to a SearchCustomerViewModel.
 * The model's click listener goes on the title, its text watcher on the input, and its observable
 * keyword fills the input. setData and keyword changes set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock and applies only the affected
 * updates. The remaining views are only handed to FilterBinding through the constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.ui.widget.MyTagView;
import com.torderio.cn.productzone.customer.group.SearchCustomerViewModel;

public class ProductSearchResultBinding extends FilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 11 come from ids. Slots 1 and 2, the search input and title text, are the
        // views this binding writes to, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_hot, 3);
        sViewsWithIds.put(R.id.tag_view, 4);
        sViewsWithIds.put(R.id.layout_search_result, 5);
        sViewsWithIds.put(R.id.btn_tab_remark, 6);
        sViewsWithIds.put(R.id.btn_tab_wx, 7);
        sViewsWithIds.put(R.id.btn_tab_addr, 8);
        sViewsWithIds.put(R.id.btn_tab_tag, 9);
        sViewsWithIds.put(R.id.switch_selected_line, 10);
        sViewsWithIds.put(R.id.viewpager_search_list, 11);
    }

    /**
     * Bit 1 is the keyword observable, bit 2 the data variable and bit 4 a full invalidation; the
     * constructor's invalidateAll replaces the initial -1 with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Tracks the watcher attached to searchInput so a later pass can detach it.
     */
    @Nullable
    private SearchCustomerViewModel.SearchTextWatcher mBoundTextWatcher;

    public ProductSearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {


        boolean variableSet = true;
        // Any id other than BR.data returns false and leaves data unchanged.
        if (BR.data == variableId) {
            setData((SearchCustomerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String searchKeywordValue = null;
        // Taking and clearing the flags inside the lock means bits set while the pass runs start a
        // new pass rather than being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchCustomerViewModel data = this.data;
        ObservableField<String> searchKeywordObservable = null;
        SearchCustomerViewModel.SearchClickListener viewModelSearchClickListenerOnTitleTextClicked = null;
        SearchCustomerViewModel.SearchTextWatcher viewModelSearchTextWatcherOnTextChanged = null;

        if ((dirtyFlags & 7L) != 0L) {

                // 6 covers the data and invalidation bits, so a keyword-only change (dirtyFlags 1)
                // skips re-reading the listeners.
                if ((dirtyFlags & 6L) != 0L) {

                        if (data != null) {
                            // read data.searchClickListener
                            viewModelSearchClickListenerOnTitleTextClicked = data.searchClickListener;
                            // read data.searchTextWatcher
                            viewModelSearchTextWatcherOnTextChanged = data.searchTextWatcher;
                        }
                }

                // Unlike the listeners, the keyword observable is re-read and re-registered for
                // any dirty bit within 7, including a keyword-only change.
                if (data != null) {
                    // read data.searchKeywordObservable
                    searchKeywordObservable = data.searchKeyObservable;
                }
                // Slot 0 ties this observable to case 0 of onFieldChange; a null value clears the
                // earlier registration.
                updateRegistration(0, searchKeywordObservable);


                if (searchKeywordObservable != null) {
                    // read data.searchKeywordObservable.get()
                    searchKeywordValue = searchKeywordObservable.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 6L) != 0L) {

            this.titleText.setOnClickListener(viewModelSearchClickListenerOnTitleTextClicked);
            // Removing the previous watcher first keeps at most one watcher from this binding on
            // the input. The field is updated after the add so that the next pass removes the
            // right watcher.
            if (mBoundTextWatcher != null) {
                this.searchInput.removeTextChangedListener(mBoundTextWatcher);
            }
            if (viewModelSearchTextWatcherOnTextChanged != null) {
                this.searchInput.addTextChangedListener(viewModelSearchTextWatcherOnTextChanged);
            }
            mBoundTextWatcher = viewModelSearchTextWatcherOnTextChanged;
        }
        if ((dirtyFlags & 7L) != 0L) {

            // Runs on every dirty pass. For example, after setData dirtyFlags is 2, and since 2 &
            // 7 is non-zero the input gets the new model's keyword. Null is passed when the model
            // or its observable is null.
            TextViewBindingAdapter.setText(this.searchInput, searchKeywordValue);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private ProductSearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot used with updateRegistration.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (CleanableEditText) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[10]
                , (MyTagView) bindings[4]
                , (ViewPager) bindings[11]
        );
        this.titleText.setTag(null);
        this.searchInput.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeSearchKeyword(
                    (ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchKeyword(ObservableField<String> searchKeyword, int fieldId) {
        // Only BR._all, the id ObservableField sends on set, marks bit 1; any other id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable SearchCustomerViewModel data) {
        this.data = data;
        synchronized (this) {
            // Bit 2 falls within masks 6 and 7, so the next pass re-reads both the listeners and
            // the keyword from the new model.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
}
