/*
 * View model whose constructor runs an empty onLoad, adding nothing to the base.
 */
package com.torderio.cn.productzone.viewmodel;

import android.content.Context;

public class PlainViewModel extends BaseViewModel{
    public PlainViewModel(Context context) {
        super(context);
        this.onLoad();
    }

    @Override
    public void onLoad() {
    }
}
