/*
 * Abstract binding that holds two text views, a top row, a bottom layout and a ViewPager; the
 * subclass picks each view from its mapped slot and passes them in this constructor's order.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityFaqUnAnswerListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView txtFirst;
    @NonNull
    public final TextView txtSecond;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final RelativeLayout layoutBottom;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The argument order must match the casts in the subclass: txtFirst comes from slot 4 and
     * txtSecond from slot 2, so the arguments are not in slot order.
     */
    protected ActivityFaqUnAnswerListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView txtFirst
            , TextView txtSecond
            , LinearLayout layoutMiddle

            , LinearLayout layoutTop
            , RelativeLayout layoutBottom
            , ViewPager viewPager
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.txtFirst = txtFirst;
        this.txtSecond = txtSecond;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.viewPager = viewPager;
    }
}
