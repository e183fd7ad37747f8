/*
 * Declares the six views of a title layout as public final fields that a subclass fills once
 * through the protected constructor, in the order the parameters list them.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewSportvideoDetailTitleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView likeImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView replyText;

    /**
     * timeText fills dateText and commentText fills contentText. Both images share a type, so
     * avatar must stay before like.
     */
    protected ViewSportvideoDetailTitleBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView avatarImage, ImageView likeImage, TextView nameText, TextView timeText,
        TextView commentText, TextView replyText) {
        // The component arrives as Object and is cast here. Null passes the cast, but an object of
        // any other type throws ClassCastException before a single field is assigned.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.likeImage = likeImage;
        this.nameText = nameText;
        this.dateText = timeText;
        this.contentText = commentText;
        this.replyText = replyText;
    }

}
