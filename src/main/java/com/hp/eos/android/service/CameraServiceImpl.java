/*
 * takePhoto names a new .jpg after the current time in milliseconds under the global sandbox's
 * temp root. It asks the system camera or CameraActivity to write there through EXTRA_OUTPUT and
 * starts that activity through the page container. The result callback then reports either the
 * file's path or a cancel.
 */
package com.hp.eos.android.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.hp.eos.android.activity.CameraActivity;
import com.hp.eos.android.activity.PageController;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;

import java.io.File;

/**
 * Takes photos with CameraActivity or the system camera; the picture is written to a new file in
 * the temp root.
 */
public class CameraServiceImpl implements CameraService {

	private static final int TAKE_PHOTO = 925;

	private final GlobalSandbox globalSandbox;

	public CameraServiceImpl(GlobalSandbox globalSandbox) {
		this.globalSandbox = globalSandbox;
	}

	@Override
	public void takePhoto(PageSandbox pageSandbox, OnCapture capture) {
		takePhoto(pageSandbox, capture, false);
	}

	@Override
	public void takePhoto(PageSandbox pageSandbox, final OnCapture capture, boolean systemCamera) {
		File root = globalSandbox.getTempRoot();
		// The folder has to exist before the camera can write into it; mkdirs does nothing when it
		// is already there.
		root.mkdirs();
		final File photo = new File(root, System.currentTimeMillis() + ".jpg");
		Intent intent;
		if (systemCamera) {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		} else {
			intent = new Intent(globalSandbox.getContext(), CameraActivity.class);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		globalSandbox.pageContainer.startActivityForResult(intent, TAKE_PHOTO, new PageController.PageActivityIntentCallback() {
			@Override
			public void onResult(int requestCode, int resultCode, Intent data) {
				// Success needs both RESULT_OK and the file on disk, so an OK result that wrote no
				// picture still ends in oncancel.
				if (resultCode == Activity.RESULT_OK && photo.exists()) {
					capture.onSuccess(photo.getAbsolutePath());
				} else {
					capture.oncancel();
				}
			}
		});
	}
}
