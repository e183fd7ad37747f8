/*
 * View model with no state of its own; its constructor runs onLoad, which only defers to
 * BaseViewModel.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;

import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class FavoritesListView extends BaseViewModel {


    public FavoritesListView(Context context) {
        super(context);
        onLoad();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

}
