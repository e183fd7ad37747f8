package com.hp.eos.android.service;

import com.hp.eos.android.sandbox.PageSandbox;

/**
 * Takes a photo and hands back the path of the picture file.
 */
public interface CameraService {

	void takePhoto(PageSandbox pageSandbox, OnCapture capture);

	/**
	 * With systemCamera the device's camera app is used instead of the built-in camera screen.
	 */
	void takePhoto(PageSandbox pageSandbox, OnCapture capture, boolean systemCamera);

	abstract class OnCapture {

		public abstract void onSuccess(String path);

		public abstract void oncancel();
	}
}
