/*
 * Shows one SportVideoTimeLine in a timeline item: the avatar gets the user id and name, one text
 * shows the user name, and another shows a relative time built from the creation date.
 * setSportVideoTimeLine and invalidateAll only store state, raise a dirty bit and request a
 * rebind. executeBindings later takes the bits and writes the views. The dirty bits are only read
 * or changed under this object's lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.DateTimeUtils;

public class ItemSportVideoTimeLineBindingImpl extends ItemSportVideoTimeLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 of the seven-slot bindings array come from this id table. Slot 0 is the
        // root, and slots 1 to 3 hold the avatar and two text views.
        sViewsWithIds.put(R.id.header_space, 4);
        sViewsWithIds.put(R.id.btn_follow, 5);
        sViewsWithIds.put(R.id.txt_content, 6);
    }

    @NonNull
    private final LinearLayout container;
    /**
     * Bit 0x1 marks a new timeline and bit 0x2 comes from invalidateAll. Starting at all ones
     * keeps hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1;

    public ItemSportVideoTimeLineBindingImpl(
            @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted, and any other id returns false with the value ignored.
        if (BR.data == variableId) {
            setSportVideoTimeLine((com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSportVideoTimeLine(@Nullable com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine sportVideoTimeLine) {
        // The field is written before the bit is raised, so a pass that sees bit 0x1 also reads
        // this timeline.
        this.sportVideoTimeLine = sportVideoTimeLine;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared together under the lock, so a setter call during the pass
        // raises a new bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine sportVideoTimeLine = this.sportVideoTimeLine;
        String sportVideoTimeLineGetUserName = null;
        long sportVideoTimeLineGetCreatedDate = 0;
        String sportVideoTimeLineGetUserId = null;
        String formattedCreatedDate = null;

        // Mask 0x3 covers both bits. After construction the flags are 0x2, and a later setter
        // makes them 0x3; either case recomputes the values.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null timeline, the id and name stay null and the date stays 0, and that 0 is
            // still passed to formatTimeAgo.
            if (sportVideoTimeLine != null) {
                sportVideoTimeLineGetCreatedDate = sportVideoTimeLine.getCreatedDate();
                sportVideoTimeLineGetUserName = sportVideoTimeLine.getUserName();
                sportVideoTimeLineGetUserId = sportVideoTimeLine.getUserId();
            }
            formattedCreatedDate = DateTimeUtils.formatTimeAgo(sportVideoTimeLineGetCreatedDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarView.setCustomerID(sportVideoTimeLineGetUserId);
            this.avatarView.setUsername(sportVideoTimeLineGetUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, sportVideoTimeLineGetUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, formattedCreatedDate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ItemSportVideoTimeLineBindingImpl(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageButton) bindings[5],
                (android.view.View) bindings[4],
                (com.torderio.cn.productzone.ui.widget.AvatarView) bindings[1],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3]);
        this.avatarView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.userNameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views are filled even if no timeline is ever set.
        invalidateAll();
    }
}
