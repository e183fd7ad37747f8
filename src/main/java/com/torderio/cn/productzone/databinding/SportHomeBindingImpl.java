/*
 * Builds the sport home binding from a ten-slot array: mapBindings fills slots for the root frame,
 * the content layout, four included layouts and four id-mapped image views, and the private
 * constructor hands them to the parent class. A long of dirty bits records which nested binding
 * reported a whole-object change. onFieldChange sets those bits, hasPendingBindings reads them,
 * and executeBindings clears them before running each nested binding; every access is synchronized
 * on this.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.share.MySportDataPresenter;

public class SportHomeBindingImpl extends AbstractSportHomeBinding {

    /**
     * Describes the four layouts included inside slot 1, the content LinearLayout. They go to
     * slots 2 to 5 in the order home top, donation, with-video, data-add.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps plain views by id to slots 6 to 9, so mapBindings can place them where the constructor
     * reads them back.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(1,
                new String[]{"view_sport_home_top", "view_sportvideo_donation", "view_sport_with_video", "view_sportvideo_data_add"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.view_sport_home_top, R.layout.view_sportvideo_donation, R.layout.view_sport_with_video, R.layout.view_sportvideo_data_add});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img_banner, 6);
        viewIdMap.put(R.id.img_back, 7);
        viewIdMap.put(R.id.img_share, 8);
        viewIdMap.put(R.id.iv_floatingBar, 9);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout contentLayout;

    // one dirty bit per included binding, set by onFieldChange
    private long dirtyFlags = -1;

    public SportHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewIdMap));
    }

    private SportHomeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the count of observed local fields, one per nested binding, so onFieldChange
        // receives ids 0 to 3. Slots are not passed in index order: imageOne takes slot 7
        // (R.id.img_back) and imageTwo takes slot 6 (R.id.img_banner).
        super(bindingComponent, view, 4,
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (com.torderio.cn.productzone.databinding.ImageButtonTextBinding) bindings[2],
                (com.torderio.cn.productzone.databinding.ViewSportWithVideoBinding) bindings[4],
                (com.torderio.cn.productzone.databinding.SingleViewBinding) bindings[5],
                (com.torderio.cn.productzone.databinding.DonationBinding) bindings[3]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Tags the root view with this binding so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only BR.data is handled. Any other id returns false, so the caller knows this layout has
        // no such variable.
        if (BR.data == variableId) {
            setUserViewModel((MySportDataPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, but the nested checks run outside it. Any nonzero
        // bit, or any child with pending work, yields true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (donationBinding.hasPendingBindings()) {
            return true;
        }
        if (withVideoBinding.hasPendingBindings()) {
            return true;
        }
        if (dataAddBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x20, a bit none of the four child handlers set, so
            // hasPendingBindings reports true until executeBindings clears it.
            dirtyFlags = 0x20L;
        }
        headerBinding.invalidateAll();
        donationBinding.invalidateAll();
        withVideoBinding.invalidateAll();
        dataAddBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Maps ids to handlers: 0 is with-video, 1 donation, 2 header, 3 data-add. Ids outside
        // 0..3 return false.
        switch (localFieldId) {
            case 0:
                return onChangeWithVideo((ViewSportWithVideoBinding) object, fieldId);
            case 1:
                return onChangeDonation((DonationBinding) object, fieldId);
            case 2:
                return onChangeHeader((ImageButtonTextBinding) object, fieldId);
            case 3:
                return onChangeDataAdd((SingleViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWithVideo(ViewSportWithVideoBinding NfoItemViewModel, int fieldId) {
        // BR._all is the whole-object change; only that marks the parent dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                // With-video owns bit 0x1, while donation, header and data-add use 0x2, 0x4 and
                // 0x8, so the four bits never overlap.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDonation(DonationBinding UserViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(ImageButtonTextBinding topHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataAdd(SingleViewBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUserViewModel(@Nullable MySportDataPresenter ViewModel) {

    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run, so a change that arrives during their passes
        // sets a fresh bit and is not lost.
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
        executeBindingsOn(donationBinding);
        executeBindingsOn(withVideoBinding);
        executeBindingsOn(dataAddBinding);
    }
}
