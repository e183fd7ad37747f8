/*
 * Abstract binding for a layout built around an HRecyclerView with title, subtitle, more and extra
 * text views. The constructor keeps each view in a public final field, so callers can reach the
 * views without findViewById.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.HRecyclerView;

public abstract class HorizontalListBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final com.torderio.cn.productzone.ui.widget.HRecyclerView recyclerView;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * A bindingComponent that is not a DataBindingComponent fails the cast in the super call with
     * ClassCastException.
     */
    protected HorizontalListBinding(Object bindingComponent, View root, int localFieldCount
        , HRecyclerView recyclerView, LinearLayout extraLayout, LinearLayout contentLayout
        , TextView titleText, TextView subtitleText, TextView moreText, TextView extraText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // rootLayout and contentLayout both receive the contentLayout argument, so changes through
        // either field affect the same view.
        this.rootLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.moreText = moreText;
        this.extraText = extraText;
    }
}
