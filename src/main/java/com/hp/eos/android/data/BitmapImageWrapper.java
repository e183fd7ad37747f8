/*
 * Image backed by an in-memory Android Bitmap. getImageFile lazily writes the bitmap as a PNG to a
 * temp file and caches that file. writeToFile either copies the cached file or compresses the
 * bitmap straight to the target, and getBase64String encodes the bytes of the cached file. After
 * recycle releases the bitmap, these methods can only use a file that was already cached.
 */
package com.hp.eos.android.data;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 位图图像实现包装
 * 
 *
 */
public class BitmapImageWrapper extends LuaImage {

	private static final String	TAG	= BitmapImageWrapper.class.getName();

	private Bitmap				bitmap;
	private File				imageFile;

	public BitmapImageWrapper(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.imageFile = imageFile;
	}

	/**
	 * 1.不能重复recycle <br/>
	 * 2.回收后的bitmap不能进行操作 <br/>
	 * 
	 */
	@Override
	public void recycle() {
		// The isRecycled check prevents a second recycle, and nulling the field makes later calls
		// see no bitmap.
		if (bitmap != null && bitmap.isRecycled() == false) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public File getImageFile() {
		// Returns the cached file when there is one, or null when there is neither a file nor a
		// bitmap.
		if (this.imageFile != null || this.bitmap == null) {
			return this.imageFile;
		}

		File tempFile;
		try {
			tempFile = File.createTempFile("image", "cache");
			OutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(tempFile);
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
					}
				}
			}

			this.imageFile = tempFile;
			return tempFile;
		} catch (IOException e1) {
			Log.w(TAG, e1.getMessage());
		}

		return null;
	}

	/**
	 * 输出到文件中
	 */
	@Override
	public String writeToFile(String filepath) {
		if (StringUtils.isEmpty(filepath)) {
			return null;
		}

		// A cached file takes priority over the bitmap, so the output is a copy of the PNG even
		// when filepath ends in .jpg.
		if (this.imageFile != null) {
			try {
				FileUtils.copyFile(this.imageFile, new File(filepath));
			} catch (IOException e) {
				return null;
			}
			return filepath;
		}

		if (this.bitmap == null) {
			return null;
		}

		OutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(filepath);
			// The extension check ignores case: "a.PNG" is written as PNG, while any other name,
			// such as "a.jpg" or "a", is written as JPEG at quality 75.
			if (filepath.toLowerCase().endsWith(".png")) {
				this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			} else {
				this.bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
			}
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			return null;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}

		}

		return filepath;
	}

	@Override
	public String getBase64String() {
		File file = getImageFile();
		if (file == null) {
			return null;
		}

		byte[] filebin = null;
		try {
			filebin = FileUtils.readFileToByteArray(file);
		} catch (IOException e) {
			return null;
		}
		return new String(Base64.encodeBase64(filebin));
	}
}
