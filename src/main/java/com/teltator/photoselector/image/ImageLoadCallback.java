/*
 * Callback that receives the photo entity once its background image processing has finished.
 */
package com.teltator.photoselector.image;

import com.teltator.photoselector.model.PhotoEntity;

public interface ImageLoadCallback {
    void onFinished(PhotoEntity photo);
}
