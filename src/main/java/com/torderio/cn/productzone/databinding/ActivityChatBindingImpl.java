/*
 * Concrete binding for the chat layout. A static table gives each view id a slot, mapBindings
 * fills a 16-entry array from the inflated root, and the constructor casts each slot to its view
 * type and passes it up. Dirty flags record pending work: invalidateAll sets 0x2 and setViewModel
 * ORs in 0x1. executeBindings clears the flags without writing to any view, so the binding holds
 * references but updates nothing.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lqr.emoji.EmotionLayout;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.message.ui.viewmodels.ChatActivityModel;

public class ActivityChatBindingImpl extends ActivityChatBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are positions in the array that mapBindings returns. Slot 0 is the root, so
        // the ids start at 1.
        sViewsWithIds.put(R.id.pull_recycler_view, 1);
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.ivAudio, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.btn_audio, 5);
        sViewsWithIds.put(R.id.ivEmo, 6);
        sViewsWithIds.put(R.id.ivAdd, 7);
        sViewsWithIds.put(R.id.chat_send, 8);
        sViewsWithIds.put(R.id.func_layout, 9);
        sViewsWithIds.put(R.id.emotion_layout, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
        sViewsWithIds.put(R.id.page_indicator, 12);
        sViewsWithIds.put(R.id.audio_record_layout, 13);
        sViewsWithIds.put(R.id.chronometer, 14);
        sViewsWithIds.put(R.id.tv_timer_tip, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one above the highest slot, which is 15 for tv_timer_tip. Adding an id at slot 16
        // means raising this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: etContent
        // is slot 4 and comes first, then the message list at slot 1. Each cast must match the
        // view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (PullLoadMoreRecyclerView) bindings[1]
            , (View) bindings[13]
            , (View) bindings[2]
            , (TextView) bindings[5]
            , (View) bindings[8]
            , (Chronometer) bindings[14]
            , (EmotionLayout) bindings[10]
            , (View) bindings[9]
            , (View) bindings[7]
            , (ImageView) bindings[3]
            , (View) bindings[6]
            , (com.torderio.message.ui.widget.PageIndicatorView) bindings[12]
            , (TextView) bindings[15]
            , (ViewPager) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs field initializers right after super returns, so the all-ones initializer
        // below has already run and this call overwrites it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for every id, so a view model can only be supplied by calling setViewModel
        // directly.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChatActivityModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The OR keeps the 0x2 from invalidateAll if no pass has run yet, and executeBindings
            // clears both bits together.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads the view model here. Clearing the flags is the whole effect, and after it
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
