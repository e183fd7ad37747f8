/*
 * Holds typed references to five views of the sport-completion content layout that
 * SportCompleteBinding includes at its slot 6. The protected constructor forwards the component,
 * root and local field count to ViewDataBinding and stores each view in a public final field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SportCompleteContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView sportViewKcalAll;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvSportKcal;

    @NonNull
    public final TextView tvSportTitle;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Views are matched by position. The first four parameters are all TextViews, so a swapped
     * order still compiles but binds the wrong fields.
     */
    protected SportCompleteContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView sportViewKcalAll
            , TextView tvMore
            , TextView tvSportKcal
            , TextView tvSportTitle
            , RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sportViewKcalAll = sportViewKcalAll;
        this.tvMore = tvMore;
        this.tvSportKcal = tvSportKcal;
        this.tvSportTitle = tvSportTitle;
        this.rootLayout = rootLayout;
    }

}
