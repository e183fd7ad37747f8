/*
 * Declares the view holder for a sport home screen: four image views plus four nested bindings for
 * included layouts, all fixed once the constructor runs. The constructor registers each nested
 * binding with setContainedBinding so the parent tracks it. Subclasses must supply
 * setUserViewModel.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.torderio.cn.productzone.share.MySportDataPresenter;

public abstract class AbstractSportHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageButtonTextBinding headerBinding;

    @NonNull
    public final ViewSportWithVideoBinding withVideoBinding;

    @NonNull
    public final SingleViewBinding dataAddBinding;

    @NonNull
    public final DonationBinding donationBinding;


    protected AbstractSportHomeBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageButtonTextBinding headerBinding, ViewSportWithVideoBinding withVideoBinding, SingleViewBinding dataAddBinding, DonationBinding donationBinding) {
        // The Object argument is cast to DataBindingComponent before any field is set. A non-null
        // value of another type fails here with ClassCastException, while null passes through.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.headerBinding = headerBinding;
        // Each nested binding is registered as contained right after it is stored, so that a
        // rebind it requests is passed up to this parent binding.
        setContainedBinding(this.headerBinding);

        this.withVideoBinding = withVideoBinding;
        setContainedBinding(this.withVideoBinding);

        this.dataAddBinding = dataAddBinding;
        setContainedBinding(this.dataAddBinding);

        this.donationBinding = donationBinding;
        setContainedBinding(this.donationBinding);

    }

    /**
     * Subclasses decide what the presenter does; SportHomeBindingImpl routes the BR.data variable
     * to this method.
     */
    public abstract void setUserViewModel(@Nullable MySportDataPresenter userViewModel);

}
