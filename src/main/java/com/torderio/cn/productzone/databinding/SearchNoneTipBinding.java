/*
 * Declares an abstract data-binding class with no view fields, only a protected SearchNoneTipModel
 * slot for subclasses to hold the bound model.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.torderio.cn.productzone.model.home.SearchNoneTipModel;

public abstract class SearchNoneTipBinding extends ViewDataBinding {
    protected SearchNoneTipModel mSearchNoneTip;



    protected SearchNoneTipBinding(Object bindingComponent, View root, int localFieldCount){
        super((android.databinding.DataBindingComponent) bindingComponent,root,localFieldCount);


    }
}
