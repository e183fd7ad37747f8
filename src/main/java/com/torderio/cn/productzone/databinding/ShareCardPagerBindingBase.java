/*
 * Holds typed references to the views of a paged share screen. The protected constructor takes the
 * binding component, root and local field count plus seventeen views, hands the first three to
 * ViewDataBinding, and stores thirteen of the views in public final fields that subclasses and
 * callers read directly.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Abstract, so instances come only from a subclass that supplies the inflated views.
 */
public abstract class ShareCardPagerBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageButton btnLast;
    @NonNull
    public final ImageButton btnNext;
    @NonNull
    public final TextView txtCalorie;
    @NonNull
    public final TextView txtSubTitle;
    @NonNull
    public final TextView txtShareQQ;
    @NonNull
    public final TextView txtShareSave;
    @NonNull
    public final TextView txtShareUgc;
    @NonNull
    public final TextView txtShareWeChat;
    @NonNull
    public final TextView txtShareWeChatPYQ;
    @NonNull
    public final TextView txtTime;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Views are matched by position only. Eleven TextView parameters run in a row from txtCalorie
     * to txtTitle, so passing two of them in swapped order still compiles but points the fields at
     * the wrong views.
     */
    protected ShareCardPagerBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageButton btnBack
            , ImageButton btnLast
            , ImageButton btnNext
            , LinearLayout layCalorie
            , LinearLayout layShare
            , TextView txtCalorie
            , TextView txtCalorieUnit
            , TextView txtShareQQ
            , TextView txtShareSave
            , TextView txtShareUgc
            , TextView txtShareWeChat
            , TextView txtShareWeChatPYQ
            , TextView txtSubtitle
            , TextView txtTime
            , TextView txtTimeUnit
            , TextView txtTitle
            , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnLast = btnLast;
        this.btnNext = btnNext;
        this.txtCalorie = txtCalorie;
        // The txtSubtitle parameter goes into the field spelled txtSubTitle.
        this.txtSubTitle = txtSubtitle;
        this.txtShareQQ = txtShareQQ;
        this.txtShareSave = txtShareSave;
        this.txtShareUgc = txtShareUgc;
        this.txtShareWeChat = txtShareWeChat;
        this.txtShareWeChatPYQ = txtShareWeChatPYQ;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.viewPager = viewPager;
    }

}
