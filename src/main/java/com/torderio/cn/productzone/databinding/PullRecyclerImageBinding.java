/*
 * Base binding for a screen that pairs an image with a load-more recycler list. The root goes to
 * ViewDataBinding, and the image and the list are kept in public final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class PullRecyclerImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;


    /**
     * Of the four views received, emptyViewParent and emptyHint get no field.
     */
    protected PullRecyclerImageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView image, RelativeLayout emptyViewParent
            , PullLoadMoreRecyclerView recyclerView, TextView emptyHint) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.image = image;
        this.recyclerView = recyclerView;

    }

}
