/*
 * Holds the view references of a generic "my" list row, such as title, subtitle, two avatars,
 * name, date, content, count, cover image, card and icon. The constructor forwards the component,
 * root and observable field count to ViewDataBinding, then copies the views that have fields into
 * final fields for direct access.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class ItemMyListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvSubtitle;
  @NonNull
  public final AvatarView avatarLeft;
  @NonNull
  public final AvatarView avatarRight;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final ImageView imgCover;
  @NonNull
  public final CardView cardContainer;
  @NonNull
  public final ImageView imgIcon;


  /**
   * Arguments are taken by position, and several views of the same type sit next to each other, so
   * swapping two TextViews or the two AvatarViews would compile but wire the wrong view.
   */
  protected ItemMyListBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvSubtitle, AvatarView avatarLeft, AvatarView avatarRight, TextView tvName, LinearLayout rightLayout, TextView tvDate, TextView tvContent, TextView tvCount, RelativeLayout rootLayout, ImageView imgCover, View splitLine, CardView cardContainer, ImageView imgIcon){
    super((android.databinding.DataBindingComponent) bindingComponent,root,localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.tvName = tvName;
    this.tvDate = tvDate;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.imgCover = imgCover;
    this.cardContainer = cardContainer;
    this.imgIcon = imgIcon;
  }
}
