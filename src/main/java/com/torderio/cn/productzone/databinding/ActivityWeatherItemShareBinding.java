/*
 * Binding for the weather share layout that maps 28 view slots from the inflated root and passes
 * 27 of them, in WeatherBinding's parameter order, to the WeatherBinding constructor. Slot 0 is
 * kept here as the FrameLayout root. It has no variables to bind, and setVariable ignores its
 * arguments. The dirty flag only moves through the usual cycle, all under the instance lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it.
 */
package com.torderio.cn.productzone.databinding;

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

/**
 * Not abstract, so it can be constructed directly from a binding component and a root view.
 */
public class ActivityWeatherItemShareBinding extends com.torderio.cn.productzone.databinding.WeatherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The number given to each id is its index in the bindings array, so cons_all becomes
        // bindings[1] and skip_button becomes bindings[27], while slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.cons_all, 1);
        sViewsWithIds.put(R.id.img_weather, 2);
        sViewsWithIds.put(R.id.txt_location, 3);
        sViewsWithIds.put(R.id.weather_content, 4);
        sViewsWithIds.put(R.id.txt_tip, 5);
        sViewsWithIds.put(R.id.tep_content, 6);
        sViewsWithIds.put(R.id.txt_current_tep, 7);
        sViewsWithIds.put(R.id.tv_degrees, 8);
        sViewsWithIds.put(R.id.txt_date, 9);
        sViewsWithIds.put(R.id.txt_min_temperature, 10);
        sViewsWithIds.put(R.id.txt_line, 11);
        sViewsWithIds.put(R.id.txt_max_temperature, 12);
        sViewsWithIds.put(R.id.txt_weather_info, 13);
        sViewsWithIds.put(R.id.txt_humidity, 14);
        sViewsWithIds.put(R.id.txt_humidity_tip, 15);
        sViewsWithIds.put(R.id.textView2, 16);
        sViewsWithIds.put(R.id.txt_air_quality, 17);
        sViewsWithIds.put(R.id.txt_name, 18);
        sViewsWithIds.put(R.id.txt_level, 19);
        sViewsWithIds.put(R.id.txt_desc, 20);
        sViewsWithIds.put(R.id.cons_bc, 21);
        sViewsWithIds.put(R.id.img_header, 22);
        sViewsWithIds.put(R.id.tv_name, 23);
        sViewsWithIds.put(R.id.tv_tip, 24);
        sViewsWithIds.put(R.id.img_code, 25);
        sViewsWithIds.put(R.id.share_button, 26);
        sViewsWithIds.put(R.id.skip_button, 27);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ActivityWeatherItemShareBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 28 slots: the root plus the 27 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includes, sViewsWithIds));
    }

    private ActivityWeatherItemShareBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order, so the first
        // argument is slot 1 and the second is slot 21 (cons_bc). A view whose layout type does
        // not match its cast fails here with ClassCastException.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (LinearLayout) bindings[21],
                (ImageView) bindings[25],
                (CircleImageView) bindings[22],
                (ImageView) bindings[2],
                (RelativeLayout) bindings[6],
                (TextView) bindings[16],
                (TextView) bindings[8],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (TextView) bindings[17],
                (TextView) bindings[7],
                (TextView) bindings[9],
                (TextView) bindings[20],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[19],
                (ImageView) bindings[11],
                (TextView) bindings[3],
                (TextView) bindings[12],
                (TextView) bindings[10],
                (TextView) bindings[18],
                (TextView) bindings[5],
                (TextView) bindings[13],
                (ConstraintLayout) bindings[4],
                (View) bindings[26],
                (View) bindings[27]
        );
        // Clearing the root's tag after mapping removes the binding tag the layout placed on it,
        // before setRootTag attaches this binding to the root.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and value and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag bit this class sets; any nonzero value keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
