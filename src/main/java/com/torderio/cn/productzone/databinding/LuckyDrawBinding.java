/*
 * Binds the lucky-draw screen's layout to its views. The public constructor has
 * ViewDataBinding.mapBindings fill 21 slots from the root view tree. The private constructor then
 * passes 20 of those views to AutoRollHeaderBinding and keeps slot 0, the root RelativeLayout, for
 * itself. No variables are bound and no fields are observed, so dirtyFlags only moves between
 * pending and clear: invalidateAll sets it to 1 and executeBindings resets it to 0.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.R;

public class LuckyDrawBinding extends AutoRollHeaderBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Null because the layout has no include tags.
        includedLayouts = null;
    }

    @Nullable
    private static final android.util.SparseIntArray viewIdsMap;

    static {
        // Gives each of the 20 view ids a slot from 1 to 20. Slot 0 is the root, so the array
        // needs 21 slots, which matches the count passed to mapBindings.
        viewIdsMap = new android.util.SparseIntArray();
        viewIdsMap.put(R.id.my_flower_number, 1);
        viewIdsMap.put(R.id.my_spoil_rule, 2);
        viewIdsMap.put(R.id.join_number_content, 3);
        viewIdsMap.put(R.id.lucky_join_number, 4);
        viewIdsMap.put(R.id.turntable_content, 5);
        viewIdsMap.put(R.id.pic_prize, 6);
        viewIdsMap.put(R.id.lucky_go, 7);
        viewIdsMap.put(R.id.option_content, 8);
        viewIdsMap.put(R.id.lucky_radio, 9);
        viewIdsMap.put(R.id.my_lucky_radio, 10);
        viewIdsMap.put(R.id.list_content, 11);
        viewIdsMap.put(R.id.rel_roll, 12);
        viewIdsMap.put(R.id.item_luckydraw_name, 13);
        viewIdsMap.put(R.id.item_luckydraw_product_name, 14);
        viewIdsMap.put(R.id.item_luckydraw_time, 15);
        viewIdsMap.put(R.id.autoview_all, 16);
        viewIdsMap.put(R.id.my_rel_roll, 17);
        viewIdsMap.put(R.id.my_autoview_all, 18);
        viewIdsMap.put(R.id.tips_content, 19);
        viewIdsMap.put(R.id.tips, 20);
    }

    /**
     * Starts at -1, with every bit set, so the binding is pending even before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1;
    /**
     * The root view from slot 0. The superclass constructor does not take it, so this class keeps
     * its own reference.
     */
    @NonNull
    private final RelativeLayout rootLayout0;

    public LuckyDrawBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdsMap));
    }

    @Override
    protected void executeBindings() {
        // Locked so that a flag set by invalidateAll on another thread is not lost by this reset.
        synchronized (this) {
            // Reset databinding
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero value, including the initial -1.
            return !(dirtyFlags == 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 instead of OR-ing bits is enough here, because no other bit is ever read.
            dirtyFlags = 1;
        }
        // Schedules a rebind, which later runs executeBindings and clears the flag.
        requestRebind();
    }

    private LuckyDrawBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers. For
        // example, R.id.autoview_all is slot 16, so bindings[16] is passed first as an
        // AutoRollView, and R.id.my_flower_number is slot 1, so bindings[1] is eleventh.
        // Reordering either list breaks the casts.
        super(bindingComponent, root, 0

                , (com.torderio.cn.productzone.util.autorollview.AutoRollView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (com.torderio.cn.productzone.util.autorollview.AutoRollView) bindings[18]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[5]
        );
        // Slot 0 is always the root that mapBindings found through its layout tag, so this cast
        // relies on the root being a RelativeLayout.
        this.rootLayout0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag once mapping is done. setRootTag then records this binding on the
        // root view.
        this.rootLayout0.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, because no fields are registered.
        return false;
    }
}
