/*
 * A Glide bitmap transformation that scales a source to cover a fixed box and crops the overflow.
 * The horizontal centre is always kept, and cropType chooses the top, centre or bottom part
 * vertically. The output bitmap comes from Glide's pool when one of the right size is free, and it
 * is handed back wrapped so the pool can reclaim it.
 */
package com.torderio.cn.productzone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class CropTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {

    private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    private int width;
    private int height;

    private CropType cropType = CropType.CENTER;

    public CropTransformation(Context context, int width, int height, CropType cropType) {
        this(com.bumptech.glide.Glide.get(context).getBitmapPool(), width, height, cropType);
    }

    public CropTransformation(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, int width, int height, CropType cropType) {
        this.bitmapPool = pool;
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    public enum CropType {
        TOP,
        CENTER,
        BOTTOM
    }

    /**
     * Vertical shift of the scaled image inside the box: with a 100x200 source in a 100x100 box,
     * dHeight is 200, so TOP gives 0, CENTER -50 and BOTTOM -100.
     */
    private float computeOffset(float dHeight) {
        switch (cropType) {
            case TOP:
                return 0;
            case CENTER:
                return (height - dHeight) / 2;
            case BOTTOM:
                return height - dHeight;
        }
        return 0;
    }

    @Override
    public String getId() {
        // Glide uses this string to tell transformations apart in its cache, so it must change
        // whenever width, height or crop type would change the output.
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<Bitmap> transform(com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap tmp = resource.get();

        // A zero size means use the source's size; the field is overwritten, so later calls keep
        // the first source's size. outWidth and outHeight are not used.
        width = (width == 0) ? tmp.getWidth() : width;
        height = (height == 0) ? tmp.getHeight() : height;

        Bitmap.Config config =
                tmp.getConfig() != null ? tmp.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap toTransform = bitmapPool.get(width, height, config);
        if (toTransform == null) {
            toTransform = Bitmap.createBitmap(width, height, config);
        }

        // The larger ratio makes the image fill both sides: a 200x100 source into 100x100 has
        // scale 1, dWidth 200 and dX -50, so 50 pixels are cut from each side.
        float scale = Math.max((float) width / (float) tmp.getWidth(), (float) height / (float) tmp.getHeight());
        float dWidth = scale * tmp.getWidth();
        float dHeight = scale * tmp.getHeight();

        float dX = (width - dWidth) / 2.f;
        float dY = computeOffset(dHeight);

        RectF targetRect = new RectF(dX, dY, dX + dWidth, dY + dHeight);
        Canvas canvas = new Canvas(toTransform);

        canvas.drawBitmap(tmp, null, targetRect, null);
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(toTransform, bitmapPool);
    }
}
