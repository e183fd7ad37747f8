/*
 * Holds a linear root, a relative header, an icon, a frame container and a label. Each is stored
 * from the constructor in a public final field that callers read directly.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FrameHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView iconImage;
    /**
     * Declared as a FrameLayout, so any children added to it stack over one another rather than
     * flowing in a row.
     */
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final TextView labelText;

    protected FrameHeaderBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, RelativeLayout headerLayout, ImageView iconImage, ImageView extraImage, FrameLayout containerFrame, TextView labelText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.containerFrame = containerFrame;
        this.labelText = labelText;
    }
}
