package com.teltator.photoselector.util;

/**
 * Path checks for picked images; the image work itself is in image.ImageUtils.
 */
public class ImageFileUtil {

    /**
     * True for an http or https address, false for a local path.
     */
    public static boolean isHttpUrl(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
