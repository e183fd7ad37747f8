/*
 * Exposes a banner layout that embeds an image-only item binding, kept as bannerItem and linked to
 * this binding as its contained child.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.teltator.banner.ConvenientBanner;

public abstract class BannerIncludeBinding extends ViewDataBinding {
    @NonNull
    public final ImageOnlyItemBinding bannerItem;

    protected BannerIncludeBinding(Object bindComponent, View view, int intValue, ConvenientBanner bannerImage, ImageOnlyItemBinding bannerItem) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.bannerItem = bannerItem;
        // Runs after the field is set, so the included binding registered with this parent in
        // ViewDataBinding is the stored one.
        setContainedBinding(this.bannerItem);
    }
}
