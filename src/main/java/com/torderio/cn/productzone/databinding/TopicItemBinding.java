/*
 * Concrete binding for a frame layout holding a linear content area, a topic icon, a title, a
 * relative more area and its background image; it maps the six views and passes them to its
 * superclass. It tracks only a pending flag, which executeBindings clears.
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

import com.torderio.cn.productzone.R;

public class TopicItemBinding extends FrameHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * image_content, img_topic_icon, txt_title, image_more and img_topic_more_bg take slots 1 to
     * 5; slot 0 is the root frame.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_content, 1);
        sViewsWithIds.put(R.id.img_topic_icon, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.image_more, 4);
        sViewsWithIds.put(R.id.img_topic_more_bg, 5);
    }

    private long mDirtyFlags = -1;

    public TopicItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 1, 4, 2, 5, 0, 3, so the root FrameLayout is its fifth
        // view argument and txt_title its last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // containerFrame is a superclass field; its tag is cleared and the binding is attached to
        // the root before the first rebind is requested.
        this.containerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
