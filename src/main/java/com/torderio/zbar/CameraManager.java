/*
 * open() opens the default camera once, sets the preview size chosen by findBestPreviewSize and
 * switches to auto focus when the camera supports it. Until open succeeds, getCamera and
 * getCameraResolution return null. Calling open again while a camera is held does nothing.
 * Releasing the camera is left to the caller.
 */
package com.torderio.zbar;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Opens the back camera for the scanner and picks the preview size closest to the screen's shape.
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Point cameraResolution;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void open() {
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        // Camera.open() returns null on a device without a back camera, and the fields then stay
        // unset.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        cameraResolution = findBestPreviewSize(parameters);
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The preview size in the camera's own (landscape) orientation.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * An exact match of the screen size wins at once. Otherwise the size whose aspect ratio is
     * closest to the screen's wins, and ties go to the larger area. For example, on a 1920 by 1080
     * screen (ratio 1.78), 1280 by 720 (difference 0) beats 640 by 480 (ratio 1.33). The current
     * preview size is the fallback when there is no list, a zero screen side, or no usable size.
     */
    private Point findBestPreviewSize(Camera.Parameters parameters) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen is portrait and the camera landscape, so the screen's sides are swapped.
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        if (sizes == null || sizes.isEmpty() || screenShort == 0) {
            return new Point(current.width, current.height);
        }
        float screenRatio = (float) screenLong / screenShort;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            // A zero side would divide by zero in the ratio, so that size is skipped.
            if (shortSide == 0) {
                continue;
            }
            if (longSide == screenLong && shortSide == screenShort) {
                return new Point(size.width, size.height);
            }
            float diff = Math.abs((float) longSide / shortSide - screenRatio);
            if (best == null || diff < bestDiff
                    || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        if (best == null) {
            return new Point(current.width, current.height);
        }
        return new Point(best.width, best.height);
    }
}
