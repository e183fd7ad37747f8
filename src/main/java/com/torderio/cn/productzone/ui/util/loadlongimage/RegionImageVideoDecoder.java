/*
 * Glide decoder for ImageVideoWrapper sources that opens a BitmapRegionDecoder on the wrapped
 * data. Region cropping and sampling are left to RegionResourceDecoder.
 */
package com.torderio.cn.productzone.ui.util.loadlongimage;

import com.bumptech.glide.load.model.ImageVideoWrapper;

import android.content.Context;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class RegionImageVideoDecoder extends RegionResourceDecoder<ImageVideoWrapper> {
    public RegionImageVideoDecoder(Context context, Rect region) {
        super(context, region);
    }

    @Override
    protected BitmapRegionDecoder createDecoder(ImageVideoWrapper source, int targetWidth, int targetHeight) throws IOException {
        BitmapRegionDecoder regionDecoder;
        // Tries the stream first, and any exception from that path falls back to the wrapper's
        // file descriptor.
        try {
            InputStream is = source.getStream();
            // false asks for a non-shareable decoder, so it holds its own copy of the input.
            regionDecoder = BitmapRegionDecoder.newInstance(is, false);
        } catch (Exception ex) {
            ParcelFileDescriptor fd = source.getFileDescriptor();
            regionDecoder = BitmapRegionDecoder.newInstance(fd.getFileDescriptor(), false);
        }
        return regionDecoder;
    }
}
