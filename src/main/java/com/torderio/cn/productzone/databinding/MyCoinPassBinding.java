/*
 * Binds the text of a PassPresenter's expirationField into nameText and drives an included
 * header_my_coin layout alongside it. When setProfile runs or the field is set, mDirtyFlags is
 * marked and a rebind is requested. executeBindings then reads the field, re-registers its
 * listener in slot 0 and writes the text. The included HeaderMyCoinBinding shares this lifecycle:
 * invalidateAll, hasPendingBindings and executeBindings each forward to it, so the header
 * refreshes in the same pass as the outer view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.viewmodel2.PassPresenter;

public class MyCoinPassBinding extends CounselorProfileBinding {
    /**
     * Bit 0 means expirationField changed, bit 1 a new presenter, and bit 2 a full invalidate; all
     * three fall in mask 0x7.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 11 matches the slot count given to mapBindings. Entry 0, the root, holds the
        // header_my_coin include, whose binding object lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"header_my_coin"}, new int[]{2}, new int[]{R.layout.header_my_coin});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_renewal_products_list, 3);
        sViewsWithIds.put(R.id.txt_pass_date_tips,4);
        sViewsWithIds.put(R.id.layout_avatar, 5);
        sViewsWithIds.put(R.id.avatar_bg, 6);
        sViewsWithIds.put(R.id.img_avatar, 7);
        sViewsWithIds.put(R.id.txt_pass_desc, 8);
        sViewsWithIds.put(R.id.renewal_products_list, 9);
        sViewsWithIds.put(R.id.txt_pass_remain_day, 10);
    }

    /**
     * Child binding for the included header. Its pending work is run at the end of this class's
     * executeBindings.
     */
    @Nullable
    private final HeaderMyCoinBinding includedLayout;

    public MyCoinPassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 and 2 are absent from sViewsWithIds. Slot 1 is nameText, matched by its tag,
        // and slot 2 comes from sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MyCoinPassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, matching the single case in onFieldChange.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[3],
                (View) bindings[6],
                (AvatarView) bindings[7],
                (RelativeLayout) bindings[5],
                (RecyclerView) bindings[9],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[10]);
        this.includedLayout = (HeaderMyCoinBinding) bindings[2];
        setContainedBinding(this.includedLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // nameText was found by tag, so the tag is cleared once the reference is kept.
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 (0x4), which still passes the 0x7 mask. The header is invalidated as
            // well so both parts refresh.
            mDirtyFlags = 4;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone also counts, because executeBindings runs it.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (BR.data == variableId) {
            setProfile((PassPresenter) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable PassPresenter Profile) {
        // The presenter is stored before bit 1 (0x2) is marked so the next executeBindings reads
        // the new one. Since 0x2 & 0x7 = 2, the text is reread and rebound.
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable and is registered in executeBindings. Any other slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCoinName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCoinName(ObservableField<String> CoinName, int fieldId) {
        // BR._all is a whole-object change, which ObservableField.set reports. Other ids are
        // ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> coinName = null;
        String coinNameCoinName = null;
        synchronized (this) {
            // The bits are taken and cleared under the lock; changes that arrive afterwards set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PassPresenter Profile = this.profile;
        if ((dirtyFlags & 0x7L) != 0) {



                if (Profile != null) {
                    // read profile.expirationField
                    coinName = Profile.expirationField;
                }
                // Moves the slot 0 listener to the current presenter's field. When Profile is null
                // it receives null, and nameText is later set to null.
                updateRegistration(0, coinName);


            if (coinName != null) {
                // read profile.expirationField.get()
                coinNameCoinName = coinName.get();
            }
        }
        // Uses the same 0x7 mask, so the text is written whenever the read above ran, including
        // with a null value.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, coinNameCoinName);
        }
        // Runs the header's own pending bindings after this view's text is set, so both finish in
        // one pass.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
}
