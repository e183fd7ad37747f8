package com.torderio.zbar;

import android.content.Context;
import android.hardware.Camera;

/**
 * Shows the camera preview in portrait, hands each frame to the preview callback and starts focusing:
 * the container's preview (com.hp.eos.android.service.zbar.CameraPreview); the activity stops and
 * releases the camera.
 */
public class CameraPreview extends com.hp.eos.android.service.zbar.CameraPreview {

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {
        super(context, camera, previewCallback, autoFocusCallback);
    }
}
