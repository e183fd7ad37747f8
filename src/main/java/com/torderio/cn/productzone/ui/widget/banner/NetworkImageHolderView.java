/*
 * Supplies the banner's image views. createView builds one ImageView as wide as the screen, with a
 * height set by a scale factor, and keeps it; UpdateUI later loads the given data string into that
 * same view through GlideUtil.
 */
package com.torderio.cn.productzone.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.teltator.banner.holder.Holder;

public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    /**
     * Height-to-width ratio for each banner image.
     */
    private float mScale = 0.36f;


    public NetworkImageHolderView() {
    }

    public NetworkImageHolderView(float scale) {
        mScale = scale;
    }

    @Override
    public View createView(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // For example, a 1080 px screen gives 1080 * 0.36 = 388.8, truncated to 388 px.
        int height = (int) (screenWidth * mScale);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, height);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        // Writes to the view stored by createView, so createView must run first.
        GlideUtil.loadImage(data, R.mipmap.default_banner, 2, imageView);
    }
}
