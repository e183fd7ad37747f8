/*
 * Pairs an empty-state image with a recycler view for data binding; both are stored in final
 * fields, and the relative layout passed alongside them is not kept.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class EmptyRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final RecyclerView itemRecycler;

    protected EmptyRecyclerBinding(Object bindComponent, View view, int intValue, RelativeLayout emptyLayout, ImageView emptyImage, RecyclerView itemRecycler) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.emptyImage = emptyImage;
        // Both fields are final, so these views stay fixed for the whole life of the binding.
        this.itemRecycler = itemRecycler;
    }
}
