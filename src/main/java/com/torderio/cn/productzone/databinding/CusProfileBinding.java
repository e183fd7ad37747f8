/*
 * Declares the abstract data-binding class for a profile layout. It holds final references to the
 * avatar, badge, nickname, position, department and follow views, plus a CusProfile variable slot.
 * A concrete subclass passes in views it has already found in the inflated root through the
 * protected constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class CusProfileBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses and this package can read or write the bound profile.
   */
  protected CusProfile mCusProfile;
  @NonNull
  public final AvatarView avatar;
  @NonNull
  public final ImageView imgBadge;
  @NonNull
  public final TextView tvNickname;
  @NonNull
  public final TextView tvPosition;
  @NonNull
  public final TextView tvDepartment;
  @NonNull
  public final TextView followText;
  @NonNull
  public final android.widget.LinearLayout followLayout;


  /**
   * bindingComponent is cast to DataBindingComponent, so a non-null object of any other type
   * throws ClassCastException here.
   */
  protected CusProfileBinding(Object bindingComponent, View root, int localFieldCount, AvatarView avatar, ImageView imgBadge, TextView tvNickname, TextView tvPosition, TextView tvDepartment, TextView followText, android.widget.LinearLayout followLayout){
    super((android.databinding.DataBindingComponent) bindingComponent,root,localFieldCount);
    this.avatar = avatar;
    this.imgBadge = imgBadge;
    this.tvNickname = tvNickname;
    this.tvPosition = tvPosition;
    this.tvDepartment = tvDepartment;
    this.followText = followText;
    this.followLayout = followLayout;
  }
}
