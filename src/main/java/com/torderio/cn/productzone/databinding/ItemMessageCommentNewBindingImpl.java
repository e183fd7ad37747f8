/*
 * Concrete binding for the message comment row. A static table maps thirteen view ids to slots 1
 * to 13, mapBindings fills a fourteen-slot array with the root LinearLayout in slot 0, and the
 * private constructor casts each slot and passes it up in order. A dirty-flag long records pending
 * work: setMessage sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the
 * flags under the lock, so hasPendingBindings turns false after each pass.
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

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.SquareImageView;

public class ItemMessageCommentNewBindingImpl extends ItemMessageCommentNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // The slot numbers here are the indexes the constructor reads from bindings. Changing one
        // means changing the matching cast below, e.g. R.id.image_cover at 5 becomes the fifth
        // view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.image_one, 2);
        sViewsWithIds.put(R.id.image_two, 3);
        sViewsWithIds.put(R.id.image_unread, 4);
        sViewsWithIds.put(R.id.image_cover, 5);
        sViewsWithIds.put(R.id.layout_one, 6);
        sViewsWithIds.put(R.id.layout_content, 7);
        sViewsWithIds.put(R.id.layout_two, 8);
        sViewsWithIds.put(R.id.text_one, 9);
        sViewsWithIds.put(R.id.text_two, 10);
        sViewsWithIds.put(R.id.text_three, 11);
        sViewsWithIds.put(R.id.text_four, 12);
        sViewsWithIds.put(R.id.text_five, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private Message mMessage;

    public ItemMessageCommentNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root in slot 0 plus the thirteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemMessageCommentNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed local fields nothing is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (AvatarView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (SquareImageView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        // The root's tag is cleared, and setRootTag then stores this binding on the root view so
        // it can be looked up from that view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed, so a pending 0x1 bit is folded into the
            // full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a pass is still due; executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.message is accepted. Any other id returns false, and a value that is not a
        // Message fails the cast with ClassCastException.
        if (BR.message == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable Message message) {
        // The value goes into mMessage, not into the inherited message field.
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.message are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen in one locked step, so a setter running meanwhile sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
