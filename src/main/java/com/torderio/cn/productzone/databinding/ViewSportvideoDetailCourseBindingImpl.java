/*
 * Maps five view ids to slots 1 to 5 of a six-slot bindings array, with the root layout in slot 0,
 * and hands those views to the abstract binding. Binding state is one dirty flag: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 * executeBindings writes no view, and the variable passed in is not kept.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.LocationPresenter;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;

/**
 * Binds the training video list layout. Its five child views go to ViewSportvideoDetailCourseBinding in an
 * order that differs from their slot numbers.
 */
public class ViewSportvideoDetailCourseBindingImpl extends ViewSportvideoDetailCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        // Each number is an index into the array mapBindings returns. The private constructor
        // reads these same indices, so renumbering one means changing its cast there too.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rel_show_video_all, 2);
        sViewsWithIds.put(R.id.tv_video_all, 3);
        sViewsWithIds.put(R.id.tv_train_numbers, 4);
        sViewsWithIds.put(R.id.hr_train_video, 5);

    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 with every bit set, so bindings count as pending from construction onward.
     */
    private long mDirtyFlags = -1;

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
            mDirtyFlags = 2;
        }
        // Called after the lock is released, so the rebind request never runs while this binding's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted, and any other id returns false. A non-null value that is
        // not a LocationPresenter throws ClassCastException.
        if (BR.data == variableId) {

            setTrainCourse((LocationPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ViewSportvideoDetailCourseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers slot 0 for the root plus the five id slots; the constructor reads up
        // to index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewSportvideoDetailCourseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order, not the id order. For example, slot 5
        // (hr_train_video) comes first and slot 2 (rel_show_video_all) fills container.
        super(bindingComponent, root, 0
                , (HRecyclerView) bindings[5]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The body is empty, so setVariable returns true for BR.data while nothing is bound.
     */
    public void setTrainCourse(@Nullable LocationPresenter TrainCourse) {

    }
}
