/*
 * Gives subclasses one place to hand over the views of a single layout, which are then read as
 * public final fields that never change after construction. The protected constructor passes the
 * binding component, root and local field count up to ViewDataBinding, and only then stores each
 * view argument in its field. The subclass ActivityPurchaseInvitationCodeBindingImpl builds its
 * arguments from the array returned by mapBindings. Assigning the presenter through setSearchTag
 * is left to subclasses.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.ui.widget.MyTagView;
import com.torderio.cn.productzone.viewmodel2.MCodeExchangePresenter;

/**
 * Abstract holder of a tag editing screen's views; subclasses implement setSearchTag.
 */
public abstract class ActivityPurchaseInvitationCodeBinding extends ViewDataBinding {

    /**
     * Each of these fields is assigned exactly once, in the constructor, from the argument in the
     * matching position.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final CleanableEditText editText;
    @NonNull
    public final MyTagView tagView;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;

    /**
     * The eleven view arguments are positional and mostly TextView, so a misordered call still
     * compiles.
     */
    protected ActivityPurchaseInvitationCodeBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                              TextView contentText, CleanableEditText editText, MyTagView tagView,
                              TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
                              TextView labelFive, TextView labelSix, TextView labelSeven) {
        // The component arrives typed as Object and is cast here, so any non-null value that is
        // not a DataBindingComponent throws ClassCastException during construction. A null value
        // passes the cast.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        // subtitleText is filled from the contentText argument.
        this.subtitleText = contentText;
        this.editText = editText;
        this.tagView = tagView;
        // labelOne to labelSeven keep the order of their arguments.
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }

    /**
     * In the subclass shown, setVariable routes the BR.data id to this method.
     */
    public abstract void setSearchTag(@Nullable MCodeExchangePresenter searchTag);
}
