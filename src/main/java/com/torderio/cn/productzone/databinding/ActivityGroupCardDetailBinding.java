/*
 * Abstract data binding base that holds non-null references to six views and three included child
 * bindings of one layout, and declares the abstract presenter setter. A subclass finds the views
 * and passes them in through the protected constructor. The fields are final, so they stay fixed
 * for the binding's life.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.customer.group.CardDetailPresenter;
import com.torderio.cn.productzone.util.MyListViewInScrollView;

public abstract class ActivityGroupCardDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MyListViewInScrollView listView;

    @NonNull
    public final MyListViewInScrollView secondListView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SearchInputBinding header;

    @NonNull
    public final ViewCardDetailInfoBinding footer;

    @NonNull
    public final AdapterGroupcardDetailCommentBinding toolbar;


    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields by
     * it. bindingComponent arrives as Object and is cast to DataBindingComponent, so a non-null
     * value of another type throws ClassCastException.
     */
    protected ActivityGroupCardDetailBinding(Object bindingComponent, View root, int localFieldCount
            , Button button, LinearLayout container, MyListViewInScrollView listView
            , MyListViewInScrollView secondListView, ScrollView scrollView, TextView titleText
            , SearchInputBinding header, ViewCardDetailInfoBinding footer, AdapterGroupcardDetailCommentBinding toolbar) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.button = button;
        this.container = container;
        this.listView = listView;
        this.secondListView = secondListView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.header = header;
        // setContainedBinding makes this binding the parent of the included binding, so a rebind
        // the child requests is scheduled through this binding. The same is done for footer and
        // toolbar.
        setContainedBinding(this.header);
        this.footer = footer;
        setContainedBinding(this.footer);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);

    }

    /**
     * The subclass implements this, and its setVariable forwards the value given for BR.data here.
     */
    public abstract void setProductDetail(@Nullable CardDetailPresenter productDetail);

}
