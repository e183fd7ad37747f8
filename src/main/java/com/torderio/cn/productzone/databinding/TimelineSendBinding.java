/*
 * Holds typed references to the 24 id'd views of a layout and writes no data into them. The layout
 * is built around an EditTextWithTag, two RecyclerViews, an ObservableScrollView and a
 * ProgressBar. setVariable accepts a TimelinePostPresenter under BR.data and hands it to
 * setProduct, which keeps nothing, so executeBindings only clears the dirty bits. The
 * constructor's invalidateAll marks one pass as pending. Once that pass runs, hasPendingBindings
 * reports false until invalidateAll is called again.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.EditTextWithTag;
import com.torderio.cn.productzone.ui.widget.ObservableScrollView;
import com.torderio.cn.productzone.friendsearch.TimelinePostPresenter;

public class TimelineSendBinding extends ProductDetailBinding {
    /**
     * After construction only bit 1 (value 2) is ever set, by invalidateAll. No observable or
     * variable sets any other bit.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.timeline_send_close_btn, 1);
        sViewsWithIds.put(R.id.timeline_send_send_btn, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.edit_content, 4);
        sViewsWithIds.put(R.id.lin_bgc, 5);
        sViewsWithIds.put(R.id.img_bgc, 6);
        sViewsWithIds.put(R.id.tv_bgc_content, 7);
        sViewsWithIds.put(R.id.recycler_resource, 8);
        sViewsWithIds.put(R.id.layout_video_guide, 9);
        sViewsWithIds.put(R.id.layout_cover, 10);
        sViewsWithIds.put(R.id.recycler_cover, 11);
        sViewsWithIds.put(R.id.img_select_cover, 12);
        sViewsWithIds.put(R.id.lin_activity, 13);
        sViewsWithIds.put(R.id.lin_location, 14);
        sViewsWithIds.put(R.id.img_location, 15);
        sViewsWithIds.put(R.id.txt_location, 16);
        sViewsWithIds.put(R.id.lin_option_line, 17);
        sViewsWithIds.put(R.id.lin_option, 18);
        sViewsWithIds.put(R.id.lin_option_check_flag, 19);
        sViewsWithIds.put(R.id.txt_option, 20);
        sViewsWithIds.put(R.id.lin_location2, 21);
        sViewsWithIds.put(R.id.img_location2, 22);
        sViewsWithIds.put(R.id.txt_location2, 23);
        // Slot 24 is the last one, hence the 25-slot array in the constructor.
        sViewsWithIds.put(R.id.progress_publish_article,24);
    }

    public TimelineSendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 covers slot 0, the root LinearLayout, plus slots 1 to 24 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private TimelineSendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: no field is ever registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0,
                (EditTextWithTag) bindings[4],
                (ImageView) bindings[6],
                (TextView) bindings[15],
                (TextView) bindings[22],
                (ImageView) bindings[12],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[18],
                (ImageView) bindings[19],
                (View) bindings[17],
                (ProgressBar) bindings[24],
                (RecyclerView)bindings[11],
                (RecyclerView) bindings[8],
                (ObservableScrollView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[16],
                (TextView) bindings[23],
                (TextView) bindings[20]
                );
        // The root is kept as a field and its tag cleared; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only BR.data is accepted; any other id returns false. A non-null value that is not a
        // TimelinePostPresenter fails the cast with a ClassCastException.
        if (BR.data == variableId) {
            setProduct((TimelinePostPresenter) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Discards the presenter: no field is written, no dirty bit is set and no rebind is requested,
     * so a new presenter changes nothing on screen.
     */
    @Override
    public void setProduct(@Nullable TimelinePostPresenter product) {
        // 该变量在布局中未绑定任何视图
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits is the whole pass, since no view takes a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
