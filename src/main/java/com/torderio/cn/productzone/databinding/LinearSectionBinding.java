/*
 * Abstract binding base for a layout of six LinearLayout sections, declaring setNoticeInfo for
 * subclasses to take a GroupSharePresenter, which may be null.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.customer.group.GroupSharePresenter;

public abstract class LinearSectionBinding extends ViewDataBinding {

    protected LinearSectionBinding(java.lang.Object bindingComponent, View root, int localFieldCount
            , LinearLayout noticeSection
            , LinearLayout userSection
            , LinearLayout likeSection
            , LinearLayout commentSection
            , LinearLayout attendSection
            , LinearLayout deleteSection
    ) {
        // The Object component is cast here; null passes, but an object of another type throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    public abstract void setNoticeInfo(@Nullable GroupSharePresenter noticeInfo);

}
