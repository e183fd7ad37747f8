/*
 * Declares the views of a comment item layout as public final fields that a concrete subclass
 * supplies once, through the protected constructor. Seven views are held: an avatar image, three
 * text views, an image container and two references typed only as View.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AdapterGroupcardDetailCommentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    /**
     * Typed as plain View, so callers must cast it before using any layout-specific method.
     */
    @NonNull
    public final View commentLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final View followCommentLabel;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;

    /**
     * Each argument is stored as given, in parameter order, and _localFieldCount goes to the base
     * class unchanged.
     */
    protected AdapterGroupcardDetailCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView avatarImage
            , View commentLayout
            , TextView contentText
            , View followCommentLabel
            , LinearLayout imageLayout
            , TextView nameText
            , TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.commentLayout = commentLayout;
        this.contentText = contentText;
        this.followCommentLabel = followCommentLabel;
        this.imageLayout = imageLayout;
        this.nameText = nameText;
        this.timeText = timeText;
    }

}
