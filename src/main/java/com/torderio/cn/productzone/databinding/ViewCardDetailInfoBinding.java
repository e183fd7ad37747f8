/*
 * Declares the views of a card detail header as final public fields. The constructor fills each
 * one once from an argument a subclass passes in a fixed order, after the base ViewDataBinding is
 * built from the binding component, root and local field count. The class binds no data itself.
 * Two arguments, the RelativeLayout headerLayout and the View divider, are accepted but kept in no
 * field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.ui.widget.MarqueeTextView;

/**
 * Binding for a profile header with avatar images, badges, three layouts, seven numbered texts and
 * a marquee text.
 */
public abstract class ViewCardDetailInfoBinding extends ViewDataBinding {
    /**
     * smsButton and callButton are both ImageViews, taken as the first two view arguments in that
     * order.
     */
    @NonNull
    public final ImageView smsButton;
    @NonNull
    public final ImageView callButton;
    @NonNull
    public final TextView fruitText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView mealTypeImage;
    /**
     * Holds the constructor's contentLayout argument, not an argument of its own name.
     */
    @NonNull
    public final LinearLayout commentedLayout;
    @NonNull
    public final LinearLayout formatLayout;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final TextView productsText;
    @NonNull
    public final TextView proteinText;
    @NonNull
    public final TextView stapleFoodText;
    @NonNull
    public final TextView btnComment;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final MarqueeTextView nameText;
    @NonNull
    public final TextView vegetablesText;

    /**
     * productsText to phoneText are all TextViews bound by position. The marquee text and vegetablesTextView follow
     * them, so inserting a parameter shifts every later view.
     */
    protected ViewCardDetailInfoBinding(Object bindComponent, View view, int intValue, ImageView smsButton, ImageView callButton, TextView fruitText, CircleImageView avatarImage, ImageView mealTypeImage, RelativeLayout headerLayout, LinearLayout formatLayout, LinearLayout contentLayout, LinearLayout imageLayout, LinearLayout phoneLayout, TextView productsText, TextView proteinText, TextView stapleFoodText, TextView btnComment, TextView timeText, TextView contentText, TextView phoneText, MarqueeTextView nameText, TextView vegetablesTextView, View divider) {
        // The binding component is cast to DataBindingComponent. A null component passes the cast,
        // and any other type throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.smsButton = smsButton;
        this.callButton = callButton;
        this.fruitText = fruitText;
        this.avatarImage = avatarImage;
        this.mealTypeImage = mealTypeImage;
        this.commentedLayout = contentLayout;
        // formatLayout, contentLayout, imageLayout and phoneLayout are all LinearLayouts, so
        // swapping them at a call site still compiles. Only the argument position decides which
        // field gets which view.
        this.formatLayout = formatLayout;
        this.imageLayout = imageLayout;
        this.phoneLayout = phoneLayout;
        this.productsText = productsText;
        this.proteinText = proteinText;
        this.stapleFoodText = stapleFoodText;
        this.btnComment = btnComment;
        this.timeText = timeText;
        this.contentText = contentText;
        this.phoneText = phoneText;
        this.nameText = nameText;
        // The vegetablesTextView argument is exposed under the name vegetablesText.
        this.vegetablesText = vegetablesTextView;
    }
}
