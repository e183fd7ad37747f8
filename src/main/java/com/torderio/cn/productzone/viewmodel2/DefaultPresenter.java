/*
 * Presenter with no behavior of its own beyond BaseViewModel; it only reassigns the given context.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;

import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class DefaultPresenter extends BaseViewModel {
    public DefaultPresenter(Context context) {
        super(context);
        this.context=context;

    }
}
