/*
 * Declares the abstract data-binding class for a member list row. It holds an avatar, three nested
 * LinearLayouts (section, content and image container) and four text views for name, time, content
 * and label. Each is final and assigned once in the protected constructor, which a concrete
 * subclass calls with views it has already located in the inflated row.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class MemberListItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;
  @NonNull
  public final LinearLayout sectionLayout;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final LinearLayout imageContainer;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView labelView;


  /**
   * The cast of bindingComponent means a non-null object of another type fails here with
   * ClassCastException, and no view field is assigned.
   */
  protected MemberListItemBinding(Object bindingComponent, View root, int localFieldCount, AvatarView avatarView, LinearLayout sectionLayout, LinearLayout contentLayout, LinearLayout imageContainer, TextView nameText, TextView timeText, TextView contentText, TextView labelView, View space){
    super((android.databinding.DataBindingComponent) bindingComponent,root,localFieldCount);
    this.avatarView = avatarView;
    this.sectionLayout = sectionLayout;
    this.contentLayout = contentLayout;
    this.imageContainer = imageContainer;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.labelView = labelView;
  }
}
