/*
 * Minimal view model that only passes its context to the base view model.
 */
package com.torderio.cn.productzone.article;

import android.content.Context;

import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class SimplePresenter extends BaseViewModel {
    public SimplePresenter(Context context) {
        super(context);
    }
}
