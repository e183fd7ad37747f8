/*
 * Holds an avatar, a profile layout and a nickname label for one profile entry. It also has a
 * protected CusProfile slot for subclasses.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class AvatarProfileBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns the profile, so it stays null until a subclass sets it.
     */
    protected CusProfile profile;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final LinearLayout profileLayout;
    @NonNull
    public final TextView nicknameText;

    protected AvatarProfileBinding(Object bindingComponent, View root, int localFieldCount, AvatarView avatarView, LinearLayout profileLayout, TextView nicknameText, TextView extraText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.profileLayout = profileLayout;
        this.nicknameText = nicknameText;
    }
}
