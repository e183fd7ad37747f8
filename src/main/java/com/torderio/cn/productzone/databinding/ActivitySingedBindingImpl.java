/*
 * Binds the check-in screen, which includes seven card_day_item layouts, each with its own
 * ImageTextItemBinding. mapBindings fills a twenty-slot array: slots 0 to 2 hold the root
 * FrameLayout and the two LinearLayouts that host the includes, slots 3 to 9 the child bindings,
 * and slots 10 to 19 the views listed by id. Seven local fields, each handled as an
 * ImageTextItemBinding, own one dirty bit apiece, set by onFieldChange, and 0x100 marks a full
 * invalidation. executeBindings, hasPendingBindings and invalidateAll visit the seven children in
 * the same order: slots 3 to 6, then 7 to 9.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.ArticleScrollView;
import com.torderio.cn.productzone.viewmodel2.CheckInPresenter;

public class ActivitySingedBindingImpl extends ActivitySingedBinding {

    /**
     * Twenty entries, matching the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(20);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // linView (slot 1) includes four card_day_item copies in slots 3 to 6. topBarLayout (slot
        // 2) includes three more in slots 7 to 9. Each include gets its own ImageTextItemBinding.
        includes.setIncludes(1, new String[]{"card_day_item", "card_day_item", "card_day_item", "card_day_item"}, new int[]{3, 4, 5, 6}, new int[]{R.layout.card_day_item, R.layout.card_day_item, R.layout.card_day_item, R.layout.card_day_item});
        includes.setIncludes(2, new String[]{"card_day_item", "card_day_item", "card_day_item"}, new int[]{7, 8, 9}, new int[]{R.layout.card_day_item, R.layout.card_day_item, R.layout.card_day_item});
        // Plain views start at slot 10, after the seven include slots 3 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.img_flower, 11);
        sViewsWithIds.put(R.id.tv_flower_num, 12);
        sViewsWithIds.put(R.id.lin_view, 13);
        sViewsWithIds.put(R.id.tv_days, 14);
        sViewsWithIds.put(R.id.lin_top_bar, 15);
        sViewsWithIds.put(R.id.status_view, 16);
        sViewsWithIds.put(R.id.rel_title, 17);
        sViewsWithIds.put(R.id.img_back, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
    }

    /**
     * Bits 0x1 to 0x40 belong to local fields 0 to 6 and 0x100 to invalidateAll; the -1 start
     * value is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout linView;
    @NonNull
    private final LinearLayout topBarLayout;

    public ActivitySingedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, sViewsWithIds));
    }

    private ActivitySingedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 7. Children are matched by slot: itemOne is slot 7, itemTwo 3,
        // itemThree 6, itemFour 4, itemFive 9, itemSix 8 and itemSeven 5, so items two, three,
        // four and seven sit under linView and items one, five and six under topBarLayout. In the
        // parent, coverImage receives img_back (18), titleText receives tv_days (14) and
        // contentText receives tv_flower_num (12).
        super(bindingComponent, root, 7
                , (ImageTextItemBinding) bindings[7]
                , (ImageTextItemBinding) bindings[3]
                , (ImageTextItemBinding) bindings[6]
                , (ImageTextItemBinding) bindings[4]
                , (ImageTextItemBinding) bindings[9]
                , (ImageTextItemBinding) bindings[8]
                , (ImageTextItemBinding) bindings[5]
                , (ImageView) bindings[18]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[15]
                , (View) bindings[13]
                , (RelativeLayout) bindings[17]
                , (ArticleScrollView) bindings[10]
                , (View) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[19]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linView = (LinearLayout) bindings[1];
        this.linView.setTag(null);
        this.topBarLayout = (LinearLayout) bindings[2];
        this.topBarLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set; it also invalidates every child, so the seven item fields
        // must already be non-null.
        invalidateAll();
    }

    public void setCardDay(@Nullable CheckInPresenter viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {

            setCardDay((CheckInPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch is by local field id, and each handler ORs in bit 1 << id: id 0 sets 0x1, id 3
        // sets 0x8 and id 6 sets 0x40. An id outside 0 to 6 reports no change.
        switch (localFieldId) {
            case 0:
                return onStatusChanged((ImageTextItemBinding) object, fieldId);
            case 1:
                return onHeaderChanged((ImageTextItemBinding) object, fieldId);
            case 2:
                return onListChanged((ImageTextItemBinding) object, fieldId);
            case 3:
                return onContentChanged((ImageTextItemBinding) object, fieldId);
            case 4:
                return onTitleChanged((ImageTextItemBinding) object, fieldId);
            case 5:
                return onBannerChanged((ImageTextItemBinding) object, fieldId);
            case 6:
                return onFooterChanged((ImageTextItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onStatusChanged(ImageTextItemBinding object, int fieldId) {
        // Only BR._all, the catch-all change for the whole child, marks the bit. Other ids are
        // ignored and report false.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Synchronized because hasPendingBindings and executeBindings read and clear
                    // the same bits under the same lock.
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells ViewDataBinding the change matters, so it requests a
                // rebind.
                return true;
            }
        }
        return false;
    }

    /**
     * Bound to local field 4, hence bit 0x10; the handlers below follow the same pattern, each
     * with the bit for its own id.
     */
    private boolean onTitleChanged(ImageTextItemBinding object, int fieldId) {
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

    private boolean onListChanged(ImageTextItemBinding object, int fieldId) {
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

    private boolean onFooterChanged(ImageTextItemBinding object, int fieldId) {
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

    private boolean onHeaderChanged(ImageTextItemBinding object, int fieldId) {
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

    private boolean onBannerChanged(ImageTextItemBinding object, int fieldId) {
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

    private boolean onContentChanged(ImageTextItemBinding object, int fieldId) {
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This binding's bits are cleared before the children run, so a change reported during
            // the children's pass marks new work instead of being lost.
            mDirtyFlags = 0;
        }
        // Children run in slot order 3 to 9 (itemTwo, itemFour, itemSeven, itemThree, itemOne,
        // itemSix, itemFive), and hasPendingBindings and invalidateAll use the same order.
        ViewDataBinding.executeBindingsOn(itemTwo);
        ViewDataBinding.executeBindingsOn(itemFour);
        ViewDataBinding.executeBindingsOn(itemSeven);
        ViewDataBinding.executeBindingsOn(itemThree);
        ViewDataBinding.executeBindingsOn(itemOne);
        ViewDataBinding.executeBindingsOn(itemSix);
        ViewDataBinding.executeBindingsOn(itemFive);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only once this binding's own bits are zero, and the first child with
        // pending work ends the search.
        if (itemTwo.hasPendingBindings()) {
            return true;
        }
        if (itemFour.hasPendingBindings()) {
            return true;
        }
        if (itemSeven.hasPendingBindings()) {
            return true;
        }
        if (itemThree.hasPendingBindings()) {
            return true;
        }
        if (itemOne.hasPendingBindings()) {
            return true;
        }
        if (itemSix.hasPendingBindings()) {
            return true;
        }
        if (itemFive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is distinct from the seven field bits 0x1 to 0x40, so a full invalidation can
            // be told apart from a single child's change.
            mDirtyFlags = 0x100L;
        }
        // Each child is invalidated before requestRebind, so the scheduled pass rebuilds every
        // included card too.
        itemTwo.invalidateAll();
        itemFour.invalidateAll();
        itemSeven.invalidateAll();
        itemThree.invalidateAll();
        itemOne.invalidateAll();
        itemSix.invalidateAll();
        itemFive.invalidateAll();
        requestRebind();
    }

}
