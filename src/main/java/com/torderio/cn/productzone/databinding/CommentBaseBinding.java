/*
 * Abstract binding that publishes a comment item's icon, an ImageView named llContent, the root
 * RelativeLayout and a time TextView. A subclass passes five mapped views, and the constructor
 * stores four of them as public fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CommentBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    /**
     * Typed as ImageView, so the view passed for llContent must be an ImageView.
     */
    @NonNull
    public final ImageView llContent;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvTime;

    /**
     * The LinearLayout argument layoutSkip is not stored in any field.
     */
    protected CommentBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView ivIcon
            , ImageView llContent
            , LinearLayout layoutSkip
            , RelativeLayout rootLayout
            , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.rootLayout = rootLayout;
        this.tvTime = tvTime;
    }

}
