/*
 * Holds the photo-preview screen's two image buttons, two text views and the PhotoViewPager as
 * final public fields, filled once by a generated subclass, and declares the abstract setter for
 * the SimplePresenter variable.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.article.SimplePresenter;
import com.torderio.cn.productzone.ui.widget.PhotoViewPager;

public abstract class ActivityPreviewPostPhotoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final PhotoViewPager pager;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    protected ActivityPreviewPostPhotoBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView leftImage, ImageView rightImage, PhotoViewPager pager
            , TextView leftText, TextView right) {
        // The untyped component is cast to DataBindingComponent before it reaches ViewDataBinding.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.pager = pager;
        this.leftText = leftText;
        // The last parameter is named right but is stored as rightText; arguments are matched by
        // position.
        this.rightText = right;

    }

    public abstract void setPhotoList(@Nullable SimplePresenter photoList);
}
