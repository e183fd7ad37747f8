/*
 * Abstract course item binding. Its constructor accepts five views but stores none of them; it
 * only forwards the component, root and field count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemDetailCourseBinding extends android.databinding.ViewDataBinding {
    protected ItemDetailCourseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imgNoneIcon, ImageView imgIcon, ImageView imgState, TextView txtState, TextView txtNoneContent
    ) {
        // A non-null component of another type throws ClassCastException at this cast.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
