/*
 * Binds a header layout to HomeHeaderBinding and holds one Section variable. Thirty view IDs map
 * to slots 1 to 30 of a 31-slot array; the constructor passes them in parameter order and keeps
 * slot 0 as the LinearLayout root. A Section arrives either through setVariable with BR.section or
 * through setSection directly. Both paths store it, set dirty bit 0x1, notify observers of
 * BR.section and request a rebind, while invalidateAll uses bit 0x2. executeBindings takes and
 * clears both bits under the object's lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltator.banner.ConvenientBanner;
import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.dashboard.Section;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.ui.widget.WrapContentHeightViewPager;

public class DashboardSectionBinding extends HomeHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 are cast to SquareImageView, slots 9, 16 and 18 to RelativeLayout, and slot
        // 30 to WrapContentHeightViewPager, so each matching ID here must name an element of that
        // type.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.indicator_layout, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.cover, 4);
        sViewsWithIds.put(R.id.image_one, 5);
        sViewsWithIds.put(R.id.image_two, 6);
        sViewsWithIds.put(R.id.image_three, 7);
        sViewsWithIds.put(R.id.tab_one, 8);
        sViewsWithIds.put(R.id.tab_two, 9);
        sViewsWithIds.put(R.id.tab_three, 10);
        sViewsWithIds.put(R.id.tab_four, 11);
        sViewsWithIds.put(R.id.tab_five, 12);
        sViewsWithIds.put(R.id.tab_six, 13);
        sViewsWithIds.put(R.id.topic_icon, 14);
        sViewsWithIds.put(R.id.tab_seven, 15);
        sViewsWithIds.put(R.id.topic_one, 16);
        sViewsWithIds.put(R.id.tab_eight, 17);
        sViewsWithIds.put(R.id.topic_two, 18);
        sViewsWithIds.put(R.id.divider_top, 19);
        sViewsWithIds.put(R.id.divider_bottom, 20);
        sViewsWithIds.put(R.id.bottom_layout, 21);
        sViewsWithIds.put(R.id.status_text, 22);
        sViewsWithIds.put(R.id.price_text, 23);
        sViewsWithIds.put(R.id.tag_text, 24);
        sViewsWithIds.put(R.id.time_text, 25);
        sViewsWithIds.put(R.id.info_text, 26);
        sViewsWithIds.put(R.id.comment_count, 27);
        sViewsWithIds.put(R.id.like_count, 28);
        sViewsWithIds.put(R.id.name_label, 29);
        sViewsWithIds.put(R.id.view_pager, 30);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private Section mSection;

    public DashboardSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private DashboardSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions must match HomeHeaderBinding's parameters. The many LinearLayout and TextView
        // slots share types, so a swapped pair still compiles but sends views to the wrong fields.
        super(bindingComponent, root, 0
            , (ConvenientBanner) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (SquareImageView) bindings[5]
            , (SquareImageView) bindings[6]
            , (SquareImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) bindings[18]
            , (View) bindings[19]
            , (View) bindings[20]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (WrapContentHeightViewPager) bindings[30]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 from setSection is dropped and the value
            // becomes 0x2. Calling setSection after this gives 0x3.
            mDirtyFlags = 0x2L;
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
        // A matching ID casts the object to Section, so a non-null object of another type throws
        // ClassCastException, while null passes through and clears the section. Any other ID
        // returns false and leaves the binding unchanged.
        if (BR.section == variableId) {
            setSection((Section) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable Section section) {
        // Stores the value first, then marks bit 0x1 under the lock, then notifies BR.section
        // listeners, then requests a rebind. Anything reacting to the notification or the rebind
        // therefore already sees the new value through getSection.
        this.mSection = section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
    @Nullable
    public Section getSection() {
        return mSection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setSection racing with this call
        // either has its bit consumed here or leaves 0x1 set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
