/*
 * Supplies RegionResourceDecoder with a BitmapRegionDecoder opened on a file's path, so parts of a
 * large image can be decoded from that file.
 */
package com.torderio.cn.productzone.ui.util.loadlongimage;

import android.content.Context;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.File;
import java.io.IOException;

/**
 * Builds the region decoder from the file in Glide's disk cache.
 */
public class RegionFileDecoder extends RegionResourceDecoder<File> {
    public RegionFileDecoder(Context context, Rect region) {
        super(context, region);
    }

    @Override
    protected BitmapRegionDecoder createDecoder(File source, int targetWidth, int targetHeight) throws IOException {
        // The target sizes are not used; the path is opened with isShareable false, and an
        // IOException goes to the caller.
        return BitmapRegionDecoder.newInstance(source.getAbsolutePath(), false);
    }
}
