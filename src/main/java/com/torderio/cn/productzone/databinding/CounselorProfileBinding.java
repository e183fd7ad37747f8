/*
 * Holds the views of a profile header with a RecyclerView below it, plus a slot for the
 * PassPresenter that feeds them. A concrete subclass passes the views to the constructor and
 * implements setProfile to accept the presenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.viewmodel2.PassPresenter;

public abstract class CounselorProfileBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can read it when it applies bindings. It is null
     * until something assigns it.
     */
    protected PassPresenter profile;
    @NonNull
    public final View divider;
    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView nickText;

    protected CounselorProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerContainer
        , View divider
        , AvatarView avatar
        , RelativeLayout headerLayout
        , RecyclerView list
        , TextView nameText
        , TextView subtitleText
        , TextView descText
        , TextView nickText
    ) {
        // The superclass constructor runs first, so the base binding is set up before any view
        // field is assigned.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.avatar = avatar;
        this.headerLayout = headerLayout;
        this.list = list;
        this.nameText = nameText;
        this.descText = descText;
        this.nickText = nickText;
    }
    public abstract void setProfile(@Nullable PassPresenter data);

}
