/*
 * Decodes one fixed rectangle of a source image into a Glide Bitmap resource. A subclass supplies
 * createDecoder for its source type. decode then picks a power-of-two sample size so the region's
 * width approaches targetWidth, decodes only that rectangle and always recycles the region
 * decoder. The bitmap is wrapped with the shared bitmap pool, and getId includes the region so
 * different crops of the same source get separate cache keys.
 */
package com.torderio.cn.productzone.ui.util.loadlongimage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.IOException;

abstract class RegionResourceDecoder<T> implements ResourceDecoder<T, Bitmap> {
    private final Rect region;
    private final BitmapPool bitmapPool;

    public RegionResourceDecoder(Context context, Rect region) {
        this(Glide.get(context).getBitmapPool(), region);
    }

    public RegionResourceDecoder(BitmapPool bitmapPool, Rect region) {
        this.bitmapPool = bitmapPool;
        this.region = region;
    }

    @Override
    public Resource<Bitmap> decode(T source, int targetWidth, int targetHeight) throws IOException {
        BitmapRegionDecoder regionDecoder = createDecoder(source, targetWidth, targetHeight);

        int available = region.width();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Example: region 1000 px wide, target 300 gives ceil(3.33) = 4.
        int sampleSize = (int) Math.ceil((double) available / (double) targetWidth);
        // highestOneBit rounds down to a power of two, for example 3 becomes 2, so the result
        // stays at least as wide as the target. max(1, …) turns the 0 from an empty region into 1.
        options.inSampleSize = Math.max(1, sampleSize == 0 ? 0 : Integer.highestOneBit(sampleSize));

        Bitmap bitmap;
        try {
            bitmap = regionDecoder.decodeRegion(region, options);
        } finally {
            // Recycled in finally, so native decoder memory is released even when decodeRegion
            // throws.
            regionDecoder.recycle();
        }
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    protected abstract BitmapRegionDecoder createDecoder(T source, int targetWidth, int targetHeight) throws IOException;

    @Override
    public String getId() {
        // Rect's toString adds the coordinates, so each region yields a distinct id.
        return getClass().getName() + region;
    }
}
