/*
 * A presenter that only hands its Context to BaseViewModel and adds no behavior of its own.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;

import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class ContextPresenter extends BaseViewModel {

    public ContextPresenter(Context context) {
        super(context);
    }
}
