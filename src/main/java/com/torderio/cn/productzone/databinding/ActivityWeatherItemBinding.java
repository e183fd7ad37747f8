/*
 * Binds a layout whose root is a LinearLayout and whose 27 id'd views fill slots 1 to 27 of a
 * 28-slot array built by mapBindings. The private constructor casts each slot to the type the
 * WeatherBinding constructor takes at that position and passes them in slot order. It then clears
 * the root's tag, tags the root with this binding, and marks everything dirty. No variables exist:
 * setVariable rejects every id, and executeBindings only clears the dirty flag under the lock on
 * this.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public class ActivityWeatherItemBinding extends WeatherBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here decide both the array size and the argument positions below.
        // Adding an id means raising the 28 passed to mapBindings and inserting a cast at the
        // matching position.
        sViewsWithIds.put(R.id.share_root, 1);
        sViewsWithIds.put(R.id.bc_area, 2);
        sViewsWithIds.put(R.id.code_image, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.weather_info_layout, 5);
        sViewsWithIds.put(R.id.air_quality_layout, 6);
        sViewsWithIds.put(R.id.city_text, 7);
        sViewsWithIds.put(R.id.care_description, 8);
        sViewsWithIds.put(R.id.name_text, 9);
        sViewsWithIds.put(R.id.index_title_text, 10);
        sViewsWithIds.put(R.id.air_quality_text, 11);
        sViewsWithIds.put(R.id.temperature_text, 12);
        sViewsWithIds.put(R.id.date_text, 13);
        sViewsWithIds.put(R.id.index_desc_text, 14);
        sViewsWithIds.put(R.id.humidity_text, 15);
        sViewsWithIds.put(R.id.humidity_label, 16);
        sViewsWithIds.put(R.id.city_icon, 17);
        sViewsWithIds.put(R.id.product_image, 18);
        sViewsWithIds.put(R.id.temp_range_layout, 19);
        sViewsWithIds.put(R.id.max_temp_text, 20);
        sViewsWithIds.put(R.id.min_temp_text, 21);
        sViewsWithIds.put(R.id.temperature_icon, 22);
        sViewsWithIds.put(R.id.txt_tip, 23);
        sViewsWithIds.put(R.id.weather_text, 24);
        sViewsWithIds.put(R.id.weather_content, 25);
        sViewsWithIds.put(R.id.share_button, 26);
        sViewsWithIds.put(R.id.skip_button, 27);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWeatherItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root in slot 0 plus the 27 ids above, so the count must stay one more than the
        // highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityWeatherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast types, not the id names, decide what each view must be. For example, slot 5
        // (weather_info_layout) is taken as an ImageView and slot 19 (temp_range_layout) as a
        // TextView. A view of any other class makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (CircleImageView) bindings[4]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (ConstraintLayout) bindings[25]
            , (View) bindings[26]
            , (View) bindings[27]
            );
        // The layout root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already found the root, so its tag is cleared here. setRootTag then
        // stores this binding on the root view so it can be looked up from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The field starts as all ones. The first call, made from the constructor, overwrites
            // that with the single bit 0x1. Any nonzero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the same lock that invalidateAll uses keeps an invalidation made at the
        // same moment from being lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
