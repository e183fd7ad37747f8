/*
 * Abstract binding for a user card layout. It keeps the card's avatar, icons, text views, layouts,
 * tag view and divider in public final fields for callers and subclasses.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.MarqueeTextView;

public abstract class UserCardBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.torderio.cn.productzone.ui.widget.CircleImageView avatarView;

    @NonNull
    public final android.widget.ImageView genderIcon;

    @NonNull
    public final android.widget.ImageView levelIcon;

    @NonNull
    public final android.widget.ImageView verifyIcon;

    @NonNull
    public final android.widget.ImageView vipIcon;

    @NonNull
    public final android.widget.LinearLayout nameLayout;

    @NonNull
    public final android.widget.RelativeLayout actionLayout;

    @NonNull
    public final com.torderio.cn.productzone.ui.widget.MyTagView tagView;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final com.torderio.cn.productzone.ui.widget.MarqueeTextView marqueeText;

    @NonNull
    public final android.widget.TextView levelText;
    @NonNull
    public final android.view.View divider;

    /**
     * Parameters run in this order: avatar, four icons, content, name and action layouts, tag
     * view, three text views, then divider. Views of the same type in swapped places would still
     * compile but would land in the wrong fields.
     */
    protected UserCardBinding(Object bindingComponent, View root, int localFieldCount
        , com.torderio.cn.productzone.ui.widget.CircleImageView avatarView
        , android.widget.ImageView genderIcon
        , android.widget.ImageView levelIcon
        , android.widget.ImageView verifyIcon
        , android.widget.ImageView vipIcon
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout nameLayout
        , android.widget.RelativeLayout actionLayout
        , com.torderio.cn.productzone.ui.widget.MyTagView tagView
        , android.widget.TextView nameText
        , MarqueeTextView marqueeText
        , android.widget.TextView levelText
        , View divider
    ) {
        // A null component passes the cast, while a component of another type throws
        // ClassCastException before any field is set.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // container receives nameLayout, so container and nameLayout point to the same
        // LinearLayout.
        this.container = nameLayout;
        this.avatarView = avatarView;
        this.genderIcon = genderIcon;
        this.levelIcon = levelIcon;
        this.verifyIcon = verifyIcon;
        this.vipIcon = vipIcon;
        this.nameLayout = nameLayout;
        this.actionLayout = actionLayout;
        this.tagView = tagView;
        this.nameText = nameText;
        this.marqueeText = marqueeText;
        this.levelText = levelText;
        this.divider = divider;
    }
}
