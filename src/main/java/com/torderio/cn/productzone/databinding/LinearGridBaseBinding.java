/*
 * Keeps seven LinearLayouts of a grid layout as final fields: layoutOne to layoutSix and
 * toTimeline, each set once by a subclass constructor after ViewDataBinding's setup.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearGridBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutFive;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutSix;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout toTimeline;

    /**
     * The parameters run in alphabetical order of name, not numeric order (Five, Four, One, Six,
     * Three, Two, then toTimeline), so a subclass that passes views in number order would swap
     * them.
     */
    protected LinearGridBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layoutFive
            , LinearLayout layoutFour
            , LinearLayout layoutOne
            , LinearLayout layoutSix
            , LinearLayout layoutThree
            , LinearLayout layoutTwo
            , LinearLayout toTimeline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFive = layoutFive;
        this.layoutFour = layoutFour;
        this.layoutOne = layoutOne;
        this.layoutSix = layoutSix;
        this.layoutThree = layoutThree;
        this.layoutTwo = layoutTwo;
        this.toTimeline = toTimeline;
    }

}
