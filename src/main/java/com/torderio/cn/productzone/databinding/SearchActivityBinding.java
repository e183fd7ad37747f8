/*
 * Binds a search screen to a SearchViewModel. The model's actionText observable becomes the
 * button's text and its keyword observable becomes the search input's text, while its
 * clickListener and textWatcher are attached to those two views. Four dirty bits drive each pass:
 * bits 1 and 2 are set when the observed actionText and keyword fields change, reported through
 * onFieldChange under local field ids 0 and 1; bit 4 is set by setViewModel; bit 8 is set by
 * invalidateAll. executeBindings copies the bits, reads only the values whose masks match,
 * re-registers observers on the current observable fields, and then writes to the views.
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.dashboard.adapter.SearchViewModel;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public class SearchActivityBinding extends ProductFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludeData = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // These ids fill slots 3 to 20. Slots 1 and 2, the search input and the button, come from
        // binding tags, and slot 0 is the root, giving 21 slots.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.lay_splash, 3);
        sViewIds.put(R.id.txt_local_search, 4);
        sViewIds.put(R.id.img_delete, 5);
        sViewIds.put(R.id.tag_local_search, 6);
        sViewIds.put(R.id.txt_default_local, 7);
        sViewIds.put(R.id.txt_hot_search, 8);
        sViewIds.put(R.id.img_hide, 9);
        sViewIds.put(R.id.tag_hot_search, 10);
        sViewIds.put(R.id.txt_default_hot, 11);
        sViewIds.put(R.id.txt_hot_activities, 12);
        sViewIds.put(R.id.gv_hot_activities, 13);
        sViewIds.put(R.id.layout_search_result, 14);
        sViewIds.put(R.id.btn_tab_bgc, 15);
        sViewIds.put(R.id.btn_tab_faq, 16);
        sViewIds.put(R.id.btn_tab_ugc, 17);
        sViewIds.put(R.id.btn_tab_topic, 18);
        sViewIds.put(R.id.switch_selected_line, 19);
        sViewIds.put(R.id.viewpager_search_list, 20);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    /**
     * Holds the watcher most recently added to searchInput, so the next pass can remove it before
     * adding a new one. Without this, each new view model would add another watcher to the input.
     */
    private SearchViewModel.SearchTextWatcher mBoundTextWatcher;

    public SearchActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludeData, sViewIds));
    }

    private SearchActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register, matching local field
        // ids 0 and 1 in updateRegistration.
        super(bindingComponent, root, 2
                , (Button) bindings[2]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (CleanableEditText) bindings[1]
                , (GridView) bindings[13]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[19]
                , (MyTagView) bindings[10]
                , (MyTagView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (ViewPager) bindings[20]
        );
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        this.searchInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is contained in every mask in executeBindings (12, 13, 14 and 15), so a full
            // invalidation refreshes both texts, the click listener and the watcher.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            this.setViewModel((com.torderio.cn.productzone.dashboard.adapter.SearchViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the registration for actionText and id 1 is the one for keyword, as
        // set up by updateRegistration in executeBindings. Returning true tells the framework that
        // a rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.onTitleChanged((ObservableField) object, fieldId);
            case 1:
                return this.onHintChanged((ObservableField) object, fieldId);
        }

        return false;
    }

    private boolean onTitleChanged(ObservableField<String> object, int fieldId) {
        // Only BR._all, a change of the whole value, marks the title dirty. Any other id
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    /**
     * The title rule applies here too: only a whole-value change of the keyword field sets bit 2.
     */
    private boolean onHintChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 4 is part of masks 12, 13 and 14, so a new view model causes both observables,
            // the listener and the watcher to be read again.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String obtain = null;
        String title = null;
        SearchViewModel viewModel = this.viewModel;
        SearchViewModel.SearchTextWatcher textWatcher = null;
        SearchViewModel.SearchClickListener clickListener = null;

        // Mask 15 covers all four bits. When none of them is set, nothing is read.
        if ((dirtyFlags & 15L) != 0L) {


            // Mask 13 is 1, 4 and 8 combined. The title is read again when actionText changed,
            // when the view model changed or on full invalidation, but not when only the keyword
            // changed.
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField<String> obTitle = null;
                if (viewModel != null) {
                    obTitle = viewModel.actionText;
                }
                // Registering under id 0 replaces any observer on a previous actionText field with
                // one on the current field. With a null field the old observer is dropped and the
                // title stays null.
                this.updateRegistration(0, obTitle);


                if (obTitle != null) {
                    title = obTitle.get();
                }
            }

            // Mask 12 is 4 and 8 combined. The listener and the watcher are plain fields of the
            // view model, not observables, so only a view-model change or a full invalidation
            // reads them again.
            if ((dirtyFlags & 12L) != 0L) {

                if (viewModel != null) {
                    textWatcher = viewModel.textWatcher;
                    clickListener = viewModel.clickListener;
                }
            }

            // Mask 14 is 2, 4 and 8 combined. For example, a keyword change alone sets only bit 2,
            // so masks 14 and 15 match but 12 and 13 do not, and only the search input's text is
            // rewritten.
            if ((dirtyFlags & 14L) != 0L) {
                ObservableField<String> hint = null;
                if (viewModel != null) {
                    hint = viewModel.keyword;
                }

                this.updateRegistration(1, hint);

                if (hint != null) {
                    obtain = hint.get();
                }
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.button.setOnClickListener(clickListener);
            // The previous watcher is removed before the new one is added, so exactly one bound
            // watcher stays on the input.
            this.searchInput.removeTextChangedListener(this.mBoundTextWatcher);
            // This runs before the keyword text is written below, so any change made by that write
            // reaches the new watcher.
            this.searchInput.addTextChangedListener(textWatcher);
            this.mBoundTextWatcher = textWatcher;
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.button, title);
        }

        if ((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(this.searchInput, obtain);
        }
    }
}
