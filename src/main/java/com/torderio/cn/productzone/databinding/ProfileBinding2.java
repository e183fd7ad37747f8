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
public abstract class ProfileBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView avatarFrame;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView vipImage;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;
    @NonNull
    public final MarqueeTextView marqueeText;
    @NonNull
    public final TextView extraText;

    /**
     * text1 to text7 are all TextViews bound by position. The marquee text and specialText follow
     * them, so inserting a parameter shifts every later view.
     */
    protected ProfileBinding2(Object bindComponent, View view, int intValue, ImageView avatarFrame, ImageView badgeImage, TextView nameText, CircleImageView avatarImage, ImageView vipImage, RelativeLayout headerLayout, LinearLayout firstLayout, LinearLayout contentLayout, LinearLayout secondLayout, LinearLayout thirdLayout, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6, TextView text7, MarqueeTextView marqueeText, TextView specialText, View divider) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.avatarFrame = avatarFrame;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.vipImage = vipImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.marqueeText = marqueeText;
        // The specialText argument is exposed under the name extraText.
        this.extraText = specialText;
    }
}
