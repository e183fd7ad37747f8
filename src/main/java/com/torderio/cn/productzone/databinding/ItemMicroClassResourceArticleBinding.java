/*
 * Declares the view handles and the ClassTasksBean slot for a micro class article resource row,
 * including two nested layouts that carry bindings of their own.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.microclass.MicroClass;

public abstract class ItemMicroClassResourceArticleBinding extends ViewDataBinding {

    /**
     * Written by setClassTask in ItemMicroClassResourceArticleBindingImpl and read there on each
     * binding pass.
     */
    protected MicroClass.ClassTasksBean mClassTask;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TwoTextRowBinding firstInclude;

    @NonNull
    public final LineDashCircleBinding secondInclude;

    protected ItemMicroClassResourceArticleBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView imageView, LinearLayout container, TextView textView, TwoTextRowBinding includeSecond,
        LineDashCircleBinding includeThird) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.iconImage = imageView;
        this.container = container;
        this.titleText = textView;
        this.firstInclude = includeSecond;
        // Makes this binding the container of the included binding, so a rebind the child requests
        // is routed through this parent; the same is done for secondInclude.
        setContainedBinding(this.firstInclude);
        this.secondInclude = includeThird;
        setContainedBinding(this.secondInclude);
    }

}
