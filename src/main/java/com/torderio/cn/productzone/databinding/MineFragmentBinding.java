/*
 * Binds the mine screen, which is built mostly from seven included layouts: a top info part, a bc
 * area, and the rc, counselor, sport, coin and invite parts. It holds no data of its own.
 * executeBindings only clears its mask and runs each include's pending bindings in a fixed order,
 * and hasPendingBindings checks the mask and then each include. Each include is an observed field,
 * so a BR._all change in one of them sets that include's bit through onFieldChange. invalidateAll
 * marks this binding with 256 and invalidates every include before requesting a rebind.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.mine.MinePresenter;

public class MineFragmentBinding extends HomeContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so a pass is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout infoContainer;

    @NonNull
    private final LinearLayout rcContainer;

    static {
        // 17 slots. Index 1, the rc container, takes six layouts at slots 3, 5, 6, 7, 8 and 9 in
        // the order they are named. For example, my_coin_part goes to slot 8, which the
        // constructor casts to ThreeImageBinding. Index 2 takes the bc area at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[]{"view_mine_top_info", "my_rc_part", "my_mycounselor_part", "my_sport_part", "my_coin_part", "my_invite_part"}, new int[]{3, 5, 6, 7, 8, 9}, new int[]{R.layout.view_mine_top_info, R.layout.my_rc_part, R.layout.my_mycounselor_part, R.layout.my_sport_part, R.layout.my_coin_part, R.layout.my_invite_part});
        sIncludes.setIncludes(2, new String[]{"view_mine_bc_area"}, new int[]{4}, new int[]{R.layout.view_mine_bc_area});
        // Slots 10 to 16 are plain views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_middle, 10);
        sViewsWithIds.put(R.id.banner_prefecture, 11);
        sViewsWithIds.put(R.id.train_timeline, 12);
        sViewsWithIds.put(R.id.ll_avatars, 13);
        sViewsWithIds.put(R.id.tv_count, 14);
        sViewsWithIds.put(R.id.img_arrow, 15);
        sViewsWithIds.put(R.id.rv_track_middle, 16);
    }


    public MineFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observed fields, one per include, matching cases 0 to 6 in
        // onFieldChange. Slot 7, the my_sport_part include, is cast to MineTopInfoBinding, and
        // slot 3, view_mine_top_info, is cast to ViewMineTopInfoBinding.
        super(bindingComponent, root, 7,
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[15],
                (android.widget.FrameLayout) bindings[13],
                (ThreeImageBinding) bindings[8],
                (TwoTextBinding) bindings[9],
                (MyMycounselorPartBinding) bindings[6],
                (MyRcPartBinding) bindings[5],
                (MineTopInfoBinding) bindings[7],
                (android.widget.LinearLayout) bindings[2],
                (android.support.v7.widget.RecyclerView) bindings[10],
                (android.support.v7.widget.RecyclerView) bindings[16],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.TextView) bindings[14],
                (CenterBaseBinding) bindings[4],
                (ViewMineTopInfoBinding) bindings[3]
        );
        // Slot 0 is the root container, and slot 1 is the container holding the six includes.
        this.infoContainer = (LinearLayout) bindings[0];
        this.infoContainer.setTag(null);
        this.rcContainer = (LinearLayout) bindings[1];
        this.rcContainer.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Invalidates every include as well, so all seven bind on the first pass.
        invalidateAll();
    }

    /**
     * Only BR.data is accepted. Any other id returns false, so the caller can tell the
     * variable was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.data:
                setItem((MinePresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable MinePresenter Item) {
    }

    @Override
    protected void executeBindings() {
        // The mask is zeroed without being read, because no view here depends on a bit and each
        // pass only delegates.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Each include is run on every pass, in this order, whatever bits are set here.
        ViewDataBinding.executeBindingsOn(this.includeActions);
        ViewDataBinding.executeBindingsOn(this.includeBanner);
        ViewDataBinding.executeBindingsOn(this.includeFilter);
        ViewDataBinding.executeBindingsOn(this.includeTabs);
        ViewDataBinding.executeBindingsOn(this.includeFooter);
        ViewDataBinding.executeBindingsOn(this.includeHeader);
        ViewDataBinding.executeBindingsOn(this.includeSearch);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Includes are checked in the same order as in executeBindings, returning at the first one
        // with pending work.
        if (includeActions.hasPendingBindings()) {
            return true;
        }
        if (includeBanner.hasPendingBindings()) {
            return true;
        }
        if (includeFilter.hasPendingBindings()) {
            return true;
        }
        if (includeTabs.hasPendingBindings()) {
            return true;
        }
        if (includeFooter.hasPendingBindings()) {
            return true;
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, a bit above the seven include bits 0x1 to 0x40. Assigning it replaces
            // any include bits already set and keeps hasPendingBindings true until the next pass.
            mDirtyFlags = 256L;
        }
        includeActions.invalidateAll();
        includeBanner.invalidateAll();
        includeFilter.invalidateAll();
        includeTabs.invalidateAll();
        includeFooter.invalidateAll();
        includeHeader.invalidateAll();
        includeSearch.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases map observed fields as follows: 0 sport part, 1 top info, 2 bc area, 3 coin part,
        // 4 invite part, 5 rc part, 6 counselor part. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onSportPartChanged((MineTopInfoBinding) object, fieldId);
            case 1:
                return onMineTopInfoChanged((ViewMineTopInfoBinding) object, fieldId);
            case 2:
                return onBcAreaChanged((CenterBaseBinding) object, fieldId);
            case 3:
                return onCoinPartChanged((ThreeImageBinding) object, fieldId);
            case 4:
                return onInvitePartChanged((TwoTextBinding) object, fieldId);
            case 5:
                return onRcPartChanged((MyRcPartBinding) object, fieldId);
            case 6:
                return onCounselorPartChanged((MyMycounselorPartBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all sets a dirty bit, and other field ids are ignored. The handlers below each
     * use their own bit in order: 0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40.
     */
    private boolean onSportPartChanged(MineTopInfoBinding MySportPart, int fieldId) {
        switch (fieldId) {
            // The base class requests a rebind when this returns true; each handler below works
            // the same way with its own bit.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onMineTopInfoChanged(ViewMineTopInfoBinding ViewMineTopInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onBcAreaChanged(CenterBaseBinding BcAreaPart, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCoinPartChanged(ThreeImageBinding MyCoinPart, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onInvitePartChanged(TwoTextBinding MyInvitePart, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onRcPartChanged(MyRcPartBinding MyRcPart, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCounselorPartChanged(MyMycounselorPartBinding MyMycounselorPart, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
}
