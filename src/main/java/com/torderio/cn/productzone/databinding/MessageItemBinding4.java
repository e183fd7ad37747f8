/*
 * Abstract binding base for a message item that exposes the name, time and content TextViews as
 * public final fields and keeps a protected MessageResponse field for subclasses.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.home.MessageResponse;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class MessageItemBinding4 extends ViewDataBinding {

    @NonNull
    public final TextView contentText;

    protected MessageResponse messageModel;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    protected MessageItemBinding4(java.lang.Object bindingComponent, View root, int localFieldCount
            , AvatarView imgAvatar
            , LinearLayout layoutMessage
            , TextView nameText
            , TextView timeText
            , TextView contentText
    ) {
        // Views are assigned after super returns; the final fields make each one fixed for the
        // binding's lifetime.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

}
