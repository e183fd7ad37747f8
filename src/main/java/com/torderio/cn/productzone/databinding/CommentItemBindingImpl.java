/*
 * Binds the comment row layout by mapping nine view IDs into a 24-slot array and passing slots to
 * CommentItemBinding, where several fields share one slot. The layout takes no variables and
 * watches no observable fields. As a result, setVariable rejects every ID, onFieldChange reports
 * no change, and the dirty flags only record that a rebind was requested until executeBindings
 * clears them. Construction runs in a fixed order: the views are mapped, handed to the superclass,
 * the root tag is set, and invalidateAll schedules the first pass.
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

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class CommentItemBindingImpl extends CommentItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // one row serves three callers that name its views apart (ExpertDetailPresenter's iv_/tv_ names,
        // UserArticleAdapter's img_/txt_ names): those names are the same views, see the constructor
        sViewsWithIds.put(R.id.avatar, 1);
        // Slots jump from 5 to 11, 12, 14 and 16. Slots 6 to 10, 13, 15 and 17 to 23 get no ID and
        // the constructor reads none of them, so the size 24 passed to mapBindings only has to
        // exceed 16.
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.emoji_icon, 4);
        sViewsWithIds.put(R.id.img_attachment, 5);
        sViewsWithIds.put(R.id.name_text, 11);
        sViewsWithIds.put(R.id.time_text, 12);
        sViewsWithIds.put(R.id.tv_more, 14);
        sViewsWithIds.put(R.id.tv_question_time, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot feeds several parameters. Slot 1 becomes avatar, imgAvatar and ivAvatar; slot
        // 2 becomes contentText, tvContent and txtContent; slot 11 becomes nameText, tvName and
        // txtNickname; slot 12 becomes timeText, tvRateTime and txtRateTime.
        super(bindingComponent, root, 0
            , (AvatarView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (View) bindings[5]
            , (AvatarView) bindings[1]
            , (ImageView) bindings[4]
            , (View) bindings[5]
            , (AvatarView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , (View) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Takes and clears the flags in one locked step. An invalidateAll from another thread
        // either lands before the clear and is consumed, or lands after it and stays pending for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
