/*
 * Resolves a 17-slot view tree, a ConstraintLayout root plus sixteen id-tagged views (a ViewPager,
 * navigation buttons, icons, calorie fields and share options), and passes those views to the
 * ToolbarPagerBinding constructor. The superclass takes them in its own parameter order, so each
 * argument is picked by its slot number from sViewsWithIds. No data is bound: setVariable accepts
 * any id, and a rebind pass only clears the dirty flag that invalidateAll sets.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ShareImageBinding extends ToolbarPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 16 must match the indices read in the private constructor; renumbering one here
     * without changing the constructor would hand the wrong view to the superclass or fail its
     * cast, for example view_pager is slot 1 and is cast to ViewPager.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x1, the only bit
     * this class sets.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.view_pager, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.btn_last, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.btn_next, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.btn_back, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.icon_fit, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.icon_wave, 6);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.lay_data_map, 7);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.lay_calorie, 8);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_calorie, 9);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_calorie_unit, 10);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.lay_share, 11);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_share_ugc, 12);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_share_weChat, 13);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_share_weChat_PYQ, 14);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_share_QQ, 15);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_share_save, 16);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ShareImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at index 0 plus the sixteen ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ShareImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: btn_back (slot 4)
        // comes first, then btn_last (2) and btn_next (3), and the share texts run QQ (15), save
        // (16), ugc (12), weChat (13), PYQ (14).
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.support.v4.view.ViewPager) bindings[1]
        );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Drops the root's tag and registers this binding on the root, then invalidateAll marks it
        // dirty and requests the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id, including ids this layout has no variable for, and stores
     * nothing; unlike the content frame binding there is no BR.data branch.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only resets the flag, after which hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings already reports true
            // once the rebind is scheduled.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
