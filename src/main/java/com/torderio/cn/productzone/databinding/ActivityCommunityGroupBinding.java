/*
 * Abstract binding for a group home screen. It holds typed references to its header, three list
 * rows, counters and footer views. The generated subclass maps each view id to a slot and passes
 * the slots positionally to the constructor, which keeps some of them in public final fields and
 * drops the others. Callers read the fields to fill the screen, and setDetail is the only hook for
 * a presenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AutoVerticalScrollTextView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.customer.group.GroupHomePresenter;

/**
 * Abstract holder of the detail screen's views; subclasses implement setDetail.
 */
public abstract class ActivityCommunityGroupBinding extends ViewDataBinding {

    /**
     * Filled from the third constructor argument, which the subclass takes from slot 17, the
     * customer_count view.
     */
    @NonNull
    public final TextView titleText;
    /**
     * The subclass supplies slot 2, the group_top_tips view.
     */
    @NonNull
    public final AutoVerticalScrollTextView marqueeText;
    /**
     * The first row is slot 12 (item_1), and its avatar is slot 13.
     */
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final CircleImageView firstAvatar;
    /**
     * This field gets slot 15 (item_1_content) and firstTime gets slot 14 (item_1_name). The
     * second and third rows pair their slots the same way.
     */
    @NonNull
    public final TextView firstName;
    @NonNull
    public final TextView firstTime;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final CircleImageView secondAvatar;
    @NonNull
    public final TextView secondName;
    @NonNull
    public final TextView secondTime;
    /**
     * The third row is slot 4 (item_3), so the first row among these fields matches the last row
     * in the id table.
     */
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final CircleImageView thirdAvatar;
    @NonNull
    public final TextView thirdName;
    @NonNull
    public final TextView thirdTime;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final TextView shareCount;
    @NonNull
    public final TextView readCount;
    @NonNull
    public final TextView viewCount;
    /**
     * Comes from slot 1 (top_tips), not from an id with footer in its name.
     */
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView footerText1;
    @NonNull
    public final TextView joinOverflowMark;
    @NonNull
    public final TextView footerText3;
    @NonNull
    public final TextView footerText4;
    @NonNull
    public final TextView footerText5;
    @NonNull
    public final TextView footerText6;
    /**
     * Holds the btnadd argument, a RelativeLayout that the subclass takes from slot 3, top_header.
     */
    @NonNull
    public final RelativeLayout maskLayer;

    /**
     * The arguments are positional and many share a type, so a misordered call still compiles and
     * binds the wrong view.
     */
    protected ActivityCommunityGroupBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout,
                                    TextView contentText, TextView titleText, LinearLayout errorLayout,
                                    AutoVerticalScrollTextView marqueeText, LinearLayout firstLayout,
                                    CircleImageView firstAvatar, TextView firstName, TextView firstTime,
                                    LinearLayout secondLayout, CircleImageView secondAvatar, TextView secondName,
                                    TextView secondTime, LinearLayout thirdLayout, CircleImageView thirdAvatar,
                                    TextView thirdName, TextView thirdTime, LinearLayout commentLayout,
                                    TextView commentCount, ImageView likeIcon, LinearLayout likeLayout,
                                    TextView likeCount, TextView shareCount, LinearLayout forwardLayout,
                                    TextView readCount, LinearLayout passLayout, TextView viewCount,
                                    RelativeLayout btnadd, LinearLayout footerLayout, LinearLayout passlayoutt,
                                    TextView tvHead, TextView textYes, TextView textNo, LinearLayout yesLayout,
                                    TextView count1, LinearLayout noLayout, TextView count2, LinearLayout commonLayout,
                                    TextView count3) {
          // Only the views listed below are kept in fields, each assigned once.
          super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
          // Views such as contentLayout, errorLayout, commentLayout and the yes and no layouts
          // arrive as parameters but are never stored, so nothing outside the constructor can
          // reach them through this binding.
          this.titleText = titleText;
          this.marqueeText = marqueeText;
          this.firstLayout = firstLayout;
          this.firstAvatar = firstAvatar;
          this.firstName = firstName;
          this.firstTime = firstTime;
          this.secondLayout = secondLayout;
          this.secondAvatar = secondAvatar;
          this.secondName = secondName;
          this.secondTime = secondTime;
          this.thirdLayout = thirdLayout;
          this.thirdAvatar = thirdAvatar;
          this.thirdName = thirdName;
          this.thirdTime = thirdTime;
          this.commentCount = commentCount;
          this.likeIcon = likeIcon;
          this.likeCount = likeCount;
          this.shareCount = shareCount;
          this.readCount = readCount;
          this.viewCount = viewCount;
          this.footerLayout = footerLayout;
          this.maskLayer = btnadd;
          // The footer fields take, in order, tvHead, textYes (the overflow mark), textNo, count1, count2 and
          // count3. So count3 ends up in footerText6, not a field named after it.
          this.footerText1 = tvHead;
          this.joinOverflowMark = textYes;
          this.footerText3 = textNo;
          // count1 comes from slot 34 (total_join_count) and count2 from slot 36
          // (total_weight_count), while footerText6 gets slot 24 (unComment_count).
          this.footerText4 = count1;
          this.footerText5 = count2;
          this.footerText6 = count3;
      }

    /**
     * Implemented by the generated subclass that binds this layout.
     */
    public abstract void setDetail(@Nullable GroupHomePresenter detail);
}
