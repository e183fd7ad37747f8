/*
 * Abstract profile-screen binding that holds an avatar, an image, nine LinearLayout rows and seven
 * TextViews as final public fields, plus a protected UserInfoViewModel that setProfile is declared
 * to fill. FragmentMyInfoBindingImpl supplies the views from its mapped slots and writes the
 * profile's observable strings into five of the text fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.viewmodel2.UserInfoViewModel;

public abstract class FragmentMyInfoBinding extends ViewDataBinding {

    /**
     * Read by the subclass's executeBindings; null is allowed and leaves the bound texts null.
     */
    protected UserInfoViewModel profile;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final LinearLayout statsRow;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final LinearLayout shareRow;

    @NonNull
    public final LinearLayout likeRow;

    @NonNull
    public final LinearLayout commentRow;

    @NonNull
    public final LinearLayout followRow;

    @NonNull
    public final LinearLayout reportRow;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView headText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView descText;


    /**
     * Rows are assigned by position, row1 to infoRow through row9 to footerRow. Among the text
     * arguments, name, head, label, key, value, text and desc fill nameText, headText, dateText,
     * countText, likeText, commentText and descText, so the caller's argument order decides which
     * view each field refers to.
     */
    protected FragmentMyInfoBinding(Object bindingComponent, View root, int localFieldCount
            , AvatarView avatar, ImageView badge, LinearLayout row1, LinearLayout row2
            , LinearLayout row3, LinearLayout row4, LinearLayout row5, LinearLayout row6
            , LinearLayout row7, LinearLayout row8, LinearLayout row9, TextView nameLabel
            , TextView name, TextView head, TextView label, TextView key, TextView valueLabel
            , TextView value, TextView text, TextView desc) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.avatar = avatar;
        this.badge = badge;
        this.infoRow = row1;
        this.statsRow = row2;
        this.actionRow = row3;
        this.shareRow = row4;
        this.likeRow = row5;
        this.commentRow = row6;
        this.followRow = row7;
        this.reportRow = row8;
        this.footerRow = row9;
        this.nameText = name;
        this.headText = head;
        this.dateText = label;
        this.countText = key;
        this.likeText = value;
        this.commentText = text;
        this.descText = desc;

    }

    public abstract void setProfile(@Nullable UserInfoViewModel profile);

}
