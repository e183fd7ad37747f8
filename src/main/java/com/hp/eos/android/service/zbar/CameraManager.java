/*
 * Opens the camera once, picks the supported preview size nearest the screen measured with its
 * long side as width, and records that size for callers; closeDriver releases the camera so
 * openDriver can open it again.
 */
package com.hp.eos.android.service.zbar;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for scanning and picks the preview size closest to the screen.
 */
public class CameraManager {

	private final Activity activity;
	private Camera camera;
	private Point cameraResolution;

	public CameraManager(Activity activity) {
		this.activity = activity;
	}

	public Camera getCamera() {
		return camera;
	}

	/**
	 * The preview size in camera orientation (x is the long side).
	 */
	public Point getCameraResolution() {
		return cameraResolution;
	}

	public synchronized void openDriver() throws IOException {
		if (camera != null) {
			return;
		}
		// Camera.open() opens the first back-facing camera and returns null when there is none,
		// which is turned here into an IOException.
		camera = Camera.open();
		if (camera == null) {
			throw new IOException("no camera");
		}
		Camera.Parameters parameters = camera.getParameters();
		Point screen = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(screen);
		int longSide = Math.max(screen.x, screen.y);
		int shortSide = Math.min(screen.x, screen.y);
		Camera.Size best = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				// The score is the distance on both sides, with the screen turned so its long side
				// matches width: on a 1920x1080 screen 1280x720 scores 1000 and 1920x1080 scores
				// 0; the strict < keeps the earlier size on ties.
				if (best == null || Math.abs(size.width - longSide) + Math.abs(size.height - shortSide)
						< Math.abs(best.width - longSide) + Math.abs(best.height - shortSide)) {
					best = size;
				}
			}
		}
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
			camera.setParameters(parameters);
			cameraResolution = new Point(best.width, best.height);
		} else {
			Camera.Size size = parameters.getPreviewSize();
			// Without a size list, the camera's current preview size or, failing that, the
			// screen's own long and short sides are reported.
			cameraResolution = size != null ? new Point(size.width, size.height) : new Point(longSide, shortSide);
		}
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}
}
