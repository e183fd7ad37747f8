/*
 * Abstract binding base for one entry of a sport video timeline, holding the entry's views and the
 * SportVideoTimeLine they show. The constructor stores the view references it receives.
 * ItemSportVideoTimeLineBindingImpl implements the setter and fills the views.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class ItemSportVideoTimeLineBinding extends android.databinding.ViewDataBinding {

    /**
     * ItemSportVideoTimeLineBindingImpl writes this field in its setter and reads it when binding.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine sportVideoTimeLine;
    protected SportVideoTimeLine mSportVideoTimeLine;
    @NonNull
    public final android.view.View lineView;
    @NonNull
    public final com.torderio.cn.productzone.ui.widget.AvatarView avatarView;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView userNameText;
    @NonNull
    public final android.widget.ImageButton moreButton;
    protected ItemSportVideoTimeLineBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton moreButton, View lineView, AvatarView avatarView
        , TextView nameText, TextView timeText
        , TextView contentText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.moreButton = moreButton;
        this.lineView = lineView;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        // userNameText is given the same view as contentText, so both fields refer to one
        // TextView, and text set through either one shows in it.
        this.userNameText = contentText;
    }
    /**
     * The implementation stores the timeline, marks it dirty and requests a rebind.
     */
    public abstract void setSportVideoTimeLine(@Nullable com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine sportVideoTimeLine);

}
