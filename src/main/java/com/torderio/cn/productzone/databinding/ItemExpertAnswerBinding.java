/*
 * Abstract expert answer item binding. It exposes the avatar, image, container and title, content
 * and time text views, and holds the bound QuestionV2 in a protected slot. The constructor accepts
 * layoutImg and divider as well, but does not store them.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class ItemExpertAnswerBinding extends android.databinding.ViewDataBinding {

    /**
     * Protected so subclasses can read and replace the bound question directly.
     */
    protected QuestionV2 mQuestion;

    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView time;

    protected ItemExpertAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar, ImageView image, RelativeLayout container, RelativeLayout layoutImg, View divider
        , TextView title, TextView content, TextView time
    ) {
        // The component is cast from Object. A null value is allowed, but a non-null object of any
        // other type throws.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.avatar = avatar;
        this.image = image;
        this.container = container;
        this.title = title;
        this.content = content;
        this.time = time;

    }

}
