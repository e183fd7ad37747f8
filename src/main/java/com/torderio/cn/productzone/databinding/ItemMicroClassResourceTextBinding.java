/*
 * Declares the view handles of a micro class text resource row: two TextViews, two included
 * bindings and a protected ClassTasksBean slot.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.microclass.MicroClass;

public abstract class ItemMicroClassResourceTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TwoTextRowBinding titleBar;

    @NonNull
    public final LineDashCircleBinding footerBar;

    /**
     * Bound task data; nothing shown here assigns it, so it stays null unless a subclass sets it.
     */
    protected MicroClass.ClassTasksBean classTasks;

    protected ItemMicroClassResourceTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
            TextView statusView, TwoTextRowBinding titleBar, LineDashCircleBinding footerBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.statusView = statusView;
        this.titleBar = titleBar;
        // Registers the title bar as a contained binding so its rebind requests go through this
        // parent; the footer bar gets the same treatment below.
        this.setContainedBinding(this.titleBar);
        this.footerBar = footerBar;
        this.setContainedBinding(this.footerBar);
    }

}
