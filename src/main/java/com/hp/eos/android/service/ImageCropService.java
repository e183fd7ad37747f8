package com.hp.eos.android.service;

/**
 * Crops a picture; the implementation is looked up by name at run time.
 */
public interface ImageCropService {

	abstract class OnCrop {

		/**
		 * The path of the cropped picture, or an empty path when the user cancelled.
		 */
		public abstract void onSuccess(String cropPath);
	}
}
