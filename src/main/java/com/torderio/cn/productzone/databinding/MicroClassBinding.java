/*
 * Abstract binding for a micro-class card made of a LinearLayout container, a LargeImageView cover
 * and two included layouts. The constructor stores them and registers both included bindings as
 * children, while two protected fields hold task data for subclasses.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.ui.widget.largeimage.LargeImageView;

public abstract class MicroClassBinding extends ViewDataBinding {

    /**
     * This class never assigns it, so it stays null until a subclass sets it.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.microclass.MicroClass.ClassTasksBean classTask;
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LargeImageView coverImage;

    @NonNull
    public final TwoTextRowBinding tagsBinding;

    @NonNull
    public final LineDashCircleBinding shareBinding;

    protected MicroClass.ClassTasksBean tasks;

    /**
     * image fills coverImage, tagRow fills tagsBinding and shareCircle fills shareBinding.
     */
    protected MicroClassBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, LargeImageView image, TwoTextRowBinding tagRow, LineDashCircleBinding shareCircle) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.coverImage = image;
        this.tagsBinding = tagRow;
        // Registering tagsBinding and shareBinding as contained bindings makes this binding's
        // pending-binding pass reach both included layouts; each call follows its field assignment
        // because it reads the field.
        setContainedBinding(this.tagsBinding);
        this.shareBinding = shareCircle;
        setContainedBinding(this.shareBinding);
    }
}
