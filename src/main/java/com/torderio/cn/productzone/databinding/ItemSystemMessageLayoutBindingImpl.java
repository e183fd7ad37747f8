/*
 * Binds a Message to a row layout. setSystem_message or setVariable stores it and sets a dirty
 * bit, and executeBindings later reads the title and content and writes them into two TextViews.
 * The constructor maps seven views, passes five to the base class, keeps the root and one more
 * TextView, and calls invalidateAll so the first pass covers every binding. Dirty bits are read
 * and written only inside blocks synchronized on this object.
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
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public class ItemSystemMessageLayoutBindingImpl extends ItemSystemMessageLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.row, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.time, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView6;
    // variables
    @Nullable
    private Message mSystem_message;

    public ItemSystemMessageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the five id views at 1 to 5, and at 6 a TextView that has no
        // id entry and is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSystemMessageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CircleImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root and slot 6 carried binding tags for mapping, and those tags are cleared once
        // the views are held.
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for invalidateAll and replaces any earlier bits, including the
            // all-ones starting value.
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
        // Any other id returns false, so the caller learns the variable was not taken.
        if (BR.system_message == variableId) {
            setSystem_message((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSystem_message(@Nullable Message system_message) {
        this.mSystem_message = system_message;
        synchronized(this) {
            // Bit 0x1 marks a new message. It is ORed in so a pending 0x2 survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.system_message);
        super.requestRebind();
    }
    @Nullable
    public Message getSystem_message() {
        return mSystem_message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Message system_message = mSystem_message;
        String system_messageTitle = null;
        String system_messageContent = null;

        // Mask 0x3 covers both bits, so either a new message or invalidateAll triggers the reads.
        // Example: after one setSystem_message the copy is 0x1, and 0x1 & 0x3 is 1.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null message both strings stay null, and null is passed to both views.
                if (system_message != null) {
                    // read system_message.title
                    system_messageTitle = system_message.getTitle();
                    // read system_message.content
                    system_messageContent = system_message.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, system_messageTitle);
            // Slot 6, the TextView without an id, receives the content.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, system_messageContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
