package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

/**
 * Base binding for a member row: one avatar, three LinearLayout rows and four text views, all
 * fixed at construction.
 */
public abstract class MemberListItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarMember;
  @NonNull
  public final LinearLayout layoutFirst;
  @NonNull
  public final LinearLayout layoutSecond;
  @NonNull
  public final LinearLayout layoutThird;
  @NonNull
  public final TextView textOne;
  @NonNull
  public final TextView textTwo;
  @NonNull
  public final TextView textThree;
  @NonNull
  public final TextView textFour;


  /**
   * Each stored view comes straight from its argument; nothing here inflates or looks up views.
   */
  protected MemberListItemBinding(Object bindingComponent, View root, int localFieldCount, AvatarView avatarMember, LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, View space){
    super((android.databinding.DataBindingComponent) bindingComponent,root,localFieldCount);
    this.avatarMember = avatarMember;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }
}
