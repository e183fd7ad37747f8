/*
 * View model that stores the context on the inherited field and runs onLoad, which only defers to
 * BaseViewModel.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;

import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class FavoritesTabView extends BaseViewModel {
    public FavoritesTabView(Context context) {
        super(context);
        this.context=context;
        onLoad();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }
}
