/*
 * Exposes the question text view, the add-image view and the delete view of a layout as final
 * public handles, assigned once by the concrete subclass.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActivityFaqPostBinding extends ViewDataBinding {

    @NonNull
    public final TextView editQuestion;
    @NonNull
    public final ImageView imgAskAdd;
    @NonNull
    public final View imgDelete;

    /**
     * The subclass casts slots 1, 2 and 3 into these parameters in this order.
     */
    protected ActivityFaqPostBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView editQuestion
            , ImageView imgAskAdd
            , View imgDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editQuestion = editQuestion;
        this.imgAskAdd = imgAskAdd;
        this.imgDelete = imgDelete;
    }

}
