/*
 * Wraps an Android bitmap, or the path of an image file, as an object handed to Lua scripts,
 * carrying size, file name and group data and offering crop, scale, mask, thumbnail, encoding and
 * saving. getImage is the shared loader: with decode options set it decodes the file at path on
 * each call, otherwise it returns the cached bitmap or decodes the whole file once. scale,
 * getFullScreenImage and getThumbnail build new instances that keep the path and sampled options,
 * so their pixels load lazily through getImage. Several operations free this instance's bitmap
 * after producing a new one, after which this instance can only reload from path. Saving to the
 * photo library runs on a worker thread while the caller blocks on this object's monitor until a
 * finished flag is set.
 */
package com.hp.eos.android.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.PermissionHelper;
import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.LuaTableCompatible;
import com.hp.eos.luajava.PackedArray;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 *<pre>
 * ##LuaImage
 * ```
 * 提供给 Lua 使用的图片对象
 * ```
 * ### Properties
 * - - -
 * #### creationDate (String)
 * ```
 * 创建时间
 * ```
 * #### modificationDate (String)
 * ```
 * 修改日期
 * ```
 * #### height (number)
 * #### width (number)
 * ```
 * 图片长宽
 * ```
 * 
 * </pre>
 */
@NBSInstrumented
@SuppressWarnings("deprecation")
public class LuaImage extends AbstractLuaTableCompatible implements
		LuaTableCompatible {

	/**
	 * <p>
	 * 保存图片后通知媒体库扫描该文件的客户端
	 * </p>
	 */
	public class CConnectionClient implements
			MediaScannerConnection.MediaScannerConnectionClient {

		/**
		 * 图片的绝对路径
		 */
		String path;

		/**
		 * 挂载执行者
		 */
		MediaScannerConnection msc;

		/**
		 * Only stores the path; setConnection must be called before the connection is opened,
		 * because onMediaScannerConnected uses msc.
		 */
		public CConnectionClient(String aPath) {
			super();
			this.path = aPath;
		}

		@Override
		public void onMediaScannerConnected() {
			// Runs once the media scanner connection is up and asks it to index the saved file.
			msc.scanFile(path, "image/jpeg");
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			Log.v(TAG, "scan completed");
			// Disconnects after the single scan so the scanner connection is not left bound.
			msc.disconnect();
		}

		public void setConnection(MediaScannerConnection aMsc) {
			this.msc = aMsc;
		}
	}

	/**
	 * 图片的创建时间
	 */
	public String creationDate;

	/**
	 * 图片的修改时间
	 */
	public String modificationDate;

	/**
	 * 图片高度
	 */
	public int height;

	/**
	 * 图片宽度
	 */
	public int width;

	/**
	 * 这是就是实际上被操作的图片
	 */
	public Bitmap bit;
	/**
	 * 小图
	 */
	public LuaImage thumbnail;
	/**
	 * 从文件解码时使用的选项
	 */
	public BitmapFactory.Options options;
	/**
	 * 图片位置
	 */
	public String path;

	/**
	 * 所属组
	 */
	public String order;

	/**
	 * 文件名
	 */
	public String fileNmae;
	/**
	 * db中的id
	 */
	public String _id;
	/**
	 * 文件的大小
	 */
	public long size;

	/**
	 * tmp path，用于store outside result
	 */
	public String tmpPath;

	/**
	 *<pre>
	 * ```
	 * 新建LuaImage
	 * ```
	 * @param bit
	 * @return
	 * </pre>
	 */
	public static LuaImage create(Bitmap bit) {
		// Size is copied from the bitmap. path stays null, so once this bitmap is recycled
		// getImage has no file to reload from and yields null. A null bitmap throws at getWidth.
		LuaImage image = new LuaImage();
		image.bit = bit;
		image.width = bit.getWidth();
		image.height = bit.getHeight();
		return image;
	}

	/**
	 * 根据路径创建luaimage
	 * 
	 * @param path
	 * @return
	 */
	public static LuaImage create(String path) {

		// Reads only the image bounds; no pixels are loaded until getImage is called.
		return initByPath(path);

	}

	public static LuaImage initByPath(String path) {
		LuaImage image = new LuaImage();
		image.path = path;
		BitmapFactory.Options op = new BitmapFactory.Options();
		// Bounds-only pass: afterwards only outWidth and outHeight are read from op, so the file
		// is not fully decoded here.
		op.inJustDecodeBounds = true;
		NBSBitmapFactoryInstrumentation.decodeFile(path, op);
		image.height = op.outHeight;
		image.width = op.outWidth;
		op.inPreferredConfig = Bitmap.Config.ARGB_8888;
		op.inPurgeable = true;
		op.inInputShareable = true;
		File file = new File(path);
		// Name and group come from the file and its parent directory, e.g.
		// "/sdcard/DCIM/Camera/a.jpg" gives fileNmae "a.jpg" and order "Camera".
		image.fileNmae = file.getName();
		String catelog = file.getParentFile().getName();
		image.order = catelog;

		return image;
	}

	/**
	 * 不带回调地保存到相册
	 * 
	 * @return
	 */
	public String _COROUTINE_saveIntoPhotoLibrary() {

		// Passing null means no Lua function is called; the caller still gets the saved path, or
		// null on failure.
		return _COROUTINE_saveIntoPhotoLibrary(null);
	}

	/**
	 * 使用指定的压缩比例获得 JPEG 数据
	 * 
	 * @param quality
	 *            压缩比
	 * @return luaData 图像数据
	 */
	public LuaData _LUA_getJPEGData(float quality) {
		// quality is a fraction scaled to the 0–100 JPEG range by getJPEGData, e.g. 0.75 becomes
		// 75.
		return new LuaData(getJPEGData(quality));
	}

	/**
	 * 压缩为 PNG 格式
	 * 
	 * @return luaData 图像数据
	 */
	public LuaData _LUA_getPNGData() {
		return new LuaData(getPNGData());
	}

	/**
	 * 获取路径
	 * 
	 * @return String 路径
	 */
	public String _LUA_getPath() {
		return path;
	}

	/**
	 *<pre>
	 * ```
	 * 裁剪新图片
	 * +param x number： 裁剪区域的X
	 * +param y number： 裁剪区域的Y
	 * +param width number： 重置宽度
	 * +param height number： 重置高度
	 * ```
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @return 裁剪过的新图片
	 *         </pre>
	 */
	public LuaImage crop(int x, int y, int width, int height) {
		LuaImage image = new LuaImage();
		// Loads pixels through getImage; with no pixels the same object is returned rather than
		// failing.
		Bitmap sourceImg = getImage();
		if (sourceImg == null) {
			return this;
		}

		// Only the right and bottom edges are tested. Example: a 100x80 source with x=20 and
		// width=80 passes because 100 >= 100; an out-of-range region returns this image unchanged.
		if (sourceImg.getWidth() >= x + width
				&& sourceImg.getHeight() >= y + height) {
			image = create(Bitmap.createBitmap(sourceImg, x, y, width, height));
			// This image's bitmap is freed after a successful crop, unless the crop is that same
			// bitmap. If the image has a path, a later getImage reloads it from the file.
			if (image.bit != sourceImg) {
				recycle();
			}
		} else {
			image = this;
		}

		return image;
	}

	/**
	 * 转换成 base64 字符串
	 * 
	 * @return base64 字符串
	 */
	public String getBase64String() {
		// Always encodes as JPEG at quality 100 and Base64-encodes the bytes without line breaks;
		// any failure after compression returns null.
		Bitmap bm = getImage();
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream output_safe = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, output_safe);
		try {
			byte[] encode = output_safe.toByteArray();
			byte[] encodeBytes = Base64.encodeBase64(encode);
			output_safe.close();
			return new String(encodeBytes);
		} catch (Throwable e) {
			// Any error during encoding ends in the null return below.
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * 转换成 base64 字符串
	 * 
	 * @param quality
	 *            未使用，始终以 100 的质量压缩
	 * @return base64 字符串
	 */
	public String getBase64String(int quality) {
		// Same steps as the no-argument overload: JPEG at quality 100, then Base64.
		Bitmap bm = getImage();
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream output_safe = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, output_safe);
		try {
			byte[] encode = output_safe.toByteArray();
			byte[] encodeBytes = Base64.encodeBase64(encode);
			output_safe.close();
			return new String(encodeBytes);
		} catch (Throwable e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 *<pre>
	 * ```
	 * 获取文件名
	 * ```
	 * @return 文件名
	 *         </pre>
	 */
	public String getFileName() {
		return fileNmae;
	}

	/**
	 *<pre>
	 * ```
	 * 获取图片原大小
	 * ```
	 * @return 清除解码选项后的当前图片
	 *         </pre>
	 */
	public LuaImage getFullResolutionImage() {
		// Clearing options switches getImage from sampled re-decoding to the cached bitmap or a
		// full-size decode of the file.
		this.options = null;
		return this;
	}

	/**
	 * 取得全屏的 Image
	 * 
	 * @return LuaImage 图片实体
	 */
	public LuaImage getFullScreenImage() {
		int scwidth = CAPManager.getResources().getDisplayMetrics().widthPixels;
		int scheight = CAPManager.getResources().getDisplayMetrics().heightPixels;
		LuaImage image = null;
		image = new LuaImage();
		image._id = this._id;
		BitmapFactory.Options optionsTemp = new BitmapFactory.Options();
		optionsTemp.inJustDecodeBounds = true;
		NBSBitmapFactoryInstrumentation.decodeFile(path, optionsTemp); // 此时返回bm为空

		int width = optionsTemp.outWidth;
		int height = optionsTemp.outHeight;
		int scale = 1;

		// Threshold is twice the shorter screen side, e.g. 1080x1920 gives 2160; only files at
		// least this wide are sampled down while decoding.
		int standard = Math.min(scwidth, scheight) * 2;
		if (width >= standard && path != null) {

			// Halves both sides until either drops below the threshold. Example with 2160:
			// 4320x5760 becomes 2160x2880 (scale 2), then 1080x1440 (scale 4), and stops, so
			// inSampleSize is 4.
			while (true) {
				if (width >= standard && height >= standard) {
					width /= 2;
					height /= 2;
					scale *= 2;
				} else {
					break;
				}
			}
			optionsTemp.inSampleSize = scale;

			// Repeats the bounds-only pass with inSampleSize set; the sizes stored on the new
			// image come from this pass.
			NBSBitmapFactoryInstrumentation.decodeFile(path, optionsTemp);

			image.options = optionsTemp;
			// image.options is the same object, so clearing the bounds-only flag here makes
			// getImage below produce pixels.
			optionsTemp.inJustDecodeBounds = false;

			image.path = path;
			image.height = optionsTemp.outHeight;
			image.width = optionsTemp.outWidth;
			image.fileNmae = this.fileNmae;
			// Decodes the sampled pixels from path, because this instance has options set.
			Bitmap bit = image.getImage();
			Bitmap scaleImg = scaleImgFull(bit, scwidth, scheight);

			LuaImage scaled = create(scaleImg);

			scaled.path = path;
			// The sampled intermediate is freed only when scaling produced a distinct bitmap; the
			// returned image keeps the path but has no options.
			if (scaleImg != bit) {
				image.recycle();
			}
			image = scaled;

		} else {
			// Small file or no path: scales this instance's own bitmap and frees it once a new
			// bitmap exists, so this instance must reload from path afterwards.
			Bitmap bitmap = this.getImage();
			Bitmap scaleImg = scaleImgFull(bitmap, scwidth, scheight);
			image = create(scaleImg);
			if (scaleImg != this.bit) {
				this.recycle();
			}
		}

		return image;
	}

	/**
	 * 获取图片的高度
	 * 
	 * @return 图片的高度
	 */
	public int getHeight() {
		return height;
	}

	public Bitmap getImage() {
		// With options set, the file is decoded on every call even when bit already holds pixels;
		// if decoding throws, bit keeps its previous value.
		if (options != null) {
			options.inPurgeable = true;
			options.inInputShareable = true;
			InputStream is = null;
			try {
				is = new FileInputStream(new File(path));
				bit = NBSBitmapFactoryInstrumentation.decodeStream(is, new Rect(), options);
			} catch (Throwable e) {
				e.printStackTrace();

			} finally {
				IOUtils.closeQuietly(is);
			}
		} else {
			// Without options, a live cached bitmap is reused and the file is not touched.
			if (bit != null && !bit.isRecycled()) {
				return bit;
			}
			InputStream is = null;
			try {
				is = new FileInputStream(new File(path));
				// Reads the whole file into memory, then decodes the bytes. A null or missing path
				// throws inside the try, and the method returns whatever bit held, null after
				// recycle.
				byte[] imageBytes = IOUtils.toByteArray(is);
				bit = NBSBitmapFactoryInstrumentation.decodeByteArray(imageBytes, 0, imageBytes.length);
			} catch (Throwable e) {
				e.printStackTrace();

			} finally {
				IOUtils.closeQuietly(is);
			}
		}
		return bit;
	}

	/**
	 * 获取图片的file
	 * 
	 * @return 图片的file
	 */
	public File getImageFile() {
		return new File(path);
	}

	/**
	 *<pre>
	 * ```
	 * 基于图片原件生成JPEG数据
	 * ```
	 * @param quality
	 *            图片被应用到的压缩比例
	 * @return 数据数组
	 *         </pre>
	 */
	public byte[] getJPEGData(float quality) {

		Bitmap bitmap = getImage();
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		// Bitmap.compress rejects a quality outside 0–100, so quality must stay within 0..1; 0.9
		// maps to 90.
		bitmap.compress(Bitmap.CompressFormat.JPEG,
				(int) (100.0f * quality), output);

		return output.toByteArray();
	}

	/**
	 *<pre>
	 * ```
	 * 生成PNG为格式的byte[]数据
	 * ```
	 * @return PNG 格式的数据
	 *         </pre>
	 */
	public byte[] getPNGData() {
		Bitmap bitmap = getImage();
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

		return output.toByteArray();
	}

	/**
	 * 获取文件路径
	 * 
	 * @return file path
	 */
	public String getPath() {
		return path;
	}

	/**
	 *<pre>
	 * ```
	 * 获取原图大小
	 * ```
	 * @return 原图大小
	 *         </pre>
	 */
	public PackedArray getSize() {
		// Reports the stored width and height fields, not the current bitmap's size.
		return new PackedArray(width, height);
	}

	/**
	 * 返回图片的缩略图，默认大小是屏幕宽度的1/6
	 * 
	 * @return 图片的缩略图
	 */
	public LuaImage getThumbnail() {
		// A built thumbnail is cached and returned on later calls regardless of later changes to
		// this image.
		if (thumbnail != null) {
			return thumbnail;
		}
		// Without live pixels the thumbnail is built lazily: only sampled decode options are
		// prepared, and pixels load when its getImage runs.
		if (bit == null || bit.isRecycled()) {
			thumbnail = new LuaImage();

			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds = true;
			NBSBitmapFactoryInstrumentation.decodeFile(path, option); // 此时返回bm为空

			// Target edge is a sixth of the screen width, e.g. 1080 pixels gives 180.
			int scwidth = CAPManager.getCurrentActivity().getResources()
					.getDisplayMetrics().widthPixels / 6;
			int width = option.outWidth;
			int height = option.outHeight;

			int scale = 1;
			// Halves while both halves stay at or above the target, so the sampled image is never
			// smaller than the target on either side. Example with 180: 4000x3000 goes to
			// 2000x1500, 1000x750, 500x375, 250x187 and stops at scale 16.
			while (true) {
				if (width / 2 >= scwidth && height / 2 >= scwidth) {
					width /= 2;
					height /= 2;
					scale *= 2;
				} else {
					break;
				}
			}
			thumbnail.options = new BitmapFactory.Options();

			thumbnail.options.inSampleSize = scale;

			// 路径之后使用
			thumbnail.path = path;
			// Bounds-only pass with the sample size, so the thumbnail's stored size reflects the
			// sampled dimensions.
			thumbnail.options.inJustDecodeBounds = true;
			NBSBitmapFactoryInstrumentation.decodeFile(path, thumbnail.options);

			thumbnail.height = thumbnail.options.outHeight;
			thumbnail.width = thumbnail.options.outWidth;

			thumbnail.options.inPurgeable = true;
			thumbnail.options.inInputShareable = true;
			thumbnail.options.inJustDecodeBounds = false;
			// RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
			thumbnail.options.inPreferredConfig = Bitmap.Config.RGB_565;
			thumbnail.fileNmae = this.fileNmae;
			thumbnail.order = this.order;
			return thumbnail;
		} else {
			// With live pixels, ThumbnailUtils crops and scales to a square of the target edge,
			// and this instance's bitmap is then freed.
			int scwidth = CAPManager.getResources().getDisplayMetrics().widthPixels / 6;
			thumbnail = create(ThumbnailUtils
					.extractThumbnail(bit, scwidth, scwidth));
			this.recycle();
			return thumbnail;
		}

	}

	/**
	 * 获取图片的宽度
	 * 
	 * @return 图片宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 把某图片的透明度加到该图片上，生成新的图片
	 * 
	 * @param maskImage
	 * @return 新的图片
	 */
	public LuaImage mask(LuaImage maskImage) {

		// Output has the mask's size. The source is drawn at the origin, then the mask with DST_IN
		// keeps source pixels only as far as the mask's alpha allows, e.g. mask alpha 128 halves
		// the source pixel's opacity.
		Bitmap sourceBitmap = getImage();
		if (sourceBitmap == null) {
			return null;
		}
		Bitmap maskBitmap = maskImage.getImage();
		if (maskBitmap == null) {
			return null;
		}
		Bitmap maskedBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
				maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(maskedBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		tempCanvas.drawBitmap(sourceBitmap, 0, 0, null);
		tempCanvas.drawBitmap(maskBitmap, 0, 0, paint);
		paint.setXfermode(null);
		LuaImage image = new LuaImage();
		image.bit = maskedBitmap;
		image.width = maskBitmap.getWidth();
		image.height = maskBitmap.getHeight();

		return image;
	}

	/**
	 * 清除图片
	 */
	public void recycle() {
		// Nulls bit after freeing it, so getImage's cached branch reloads from path instead of
		// returning a recycled bitmap.
		if (bit != null && !bit.isRecycled()) {
			bit.recycle();
			bit = null;
		}
		// thumbnail 不清除

	}

	/**
	 *<pre>
	 * ```
	 * 写入一个文件
	 * +param file string:要接受图片的文件
	 * +param format string:图片存储类型，"png" 保存为 PNG，其余保存为 JPEG
	 * ```
	 * 
	 * @param file
	 * @param format
	 * @return 是否写入成功
	 *         </pre>
	 */
	public boolean save(String file, String format) {
		// Tries to obtain pixels first; with options set this re-decodes from path.
		if (bit == null || bit.isRecycled()) {
			bit = getImage();
		}
		// No pixels and no options: the original file is copied byte for byte, so the format
		// argument has no effect in this branch.
		if (bit == null && options == null) {
			File im_file = new File(path);
			if (im_file.exists()) {
				try {
					FileUtils.copyFile(im_file, new File(file));
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
				return true;
			} else {
				return false;
			}
		}
		if (file == null) {
			return false;
		}
		byte[] bs = null;
		try {
			// Only the exact lowercase "png" selects PNG; "PNG" or any other value writes JPEG at
			// quality 90.
			if ("png".equals(format)) {
				bs = getPNGData();
				if (bs == null) {
					return false;
				}
				FileUtils.writeByteArrayToFile(new File(file), bs);
			} else {
				bs = getJPEGData(0.9f);
				if (bs == null) {
					return false;
				}
				FileUtils.writeByteArrayToFile(new File(file), bs);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 *<pre>
	 * ```
	 * 缩放图片
	 * +param width number： 待缩放宽度
	 * +param height number： 待缩放高度
	 * ```
	 * 
	 * @param width
	 * @param height
	 * @return 缩放后的新图片
	 *         </pre>
	 */
	public LuaImage scale(int width, int height) {

		LuaImage image = new LuaImage();
		image._id = this._id;

		BitmapFactory.Options optionsTemp = new BitmapFactory.Options();
		optionsTemp.inJustDecodeBounds = true;
		NBSBitmapFactoryInstrumentation.decodeFile(path, optionsTemp); // 此时返回bm为空

		int widthOld = optionsTemp.outWidth;
		int heightOld = optionsTemp.outHeight;
		int scale = 1;

		// Threshold is 1.2 times the shorter target side, e.g. a 200x300 target gives 240.
		int standard = (int) (Math.min(width, height) * 1.2);
		if (widthOld >= standard && path != null) {
			while (true) {
				// Example with 240: 1000x800 becomes 500x400 (scale 2), then 250x200 (scale 4);
				// 200 < 240 stops the loop.
				if (widthOld >= standard && heightOld >= standard) {
					widthOld /= 2;
					heightOld /= 2;
					scale *= 2;
				} else {
					break;
				}
			}

			optionsTemp.inSampleSize = scale;

			NBSBitmapFactoryInstrumentation.decodeFile(path, optionsTemp);
			image.options = optionsTemp;
			optionsTemp.inJustDecodeBounds = false;

			image.path = path;
			image.height = optionsTemp.outHeight;
			image.width = optionsTemp.outWidth;
			image.fileNmae = this.fileNmae;
			Bitmap bit = image.getImage();
			// Stretches to exactly the requested size; the aspect ratio is not kept.
			Bitmap scaleImg = scaleImg(bit, width, height);
			LuaImage scaled = create(scaleImg);
			scaled.path = path;
			if (scaleImg != bit) {
				image.recycle();
			}
			image = scaled;
		} else {
			Bitmap bit = this.getImage();
			bit = scaleImg(bit, width, height);
			image = create(bit);
			// Compares with this.bit after getImage, which may just have loaded it; the source is
			// freed only when scaling made a new bitmap.
			if (bit != this.bit) {
				this.recycle();
			}
		}
		return image;
	}

	protected Bitmap scaleImg(Bitmap img, int width, int height) {

		int w = img.getWidth();
		int h = img.getHeight();
		Matrix matrix = new Matrix();

		// Width and height factors are independent, e.g. 400x200 to 100x100 uses 0.25 and 0.5.
		matrix.postScale((float) width / w, (float) height / h);
		Bitmap newbmp = Bitmap.createBitmap(img, 0, 0, w, h, matrix, true);
		return newbmp;
	}

	// 按宽高缩放比例中较大的一个等比缩放，使图片覆盖目标尺寸
	protected Bitmap scaleImgFull(Bitmap img, int width, int height) {

		int w = img.getWidth();
		int h = img.getHeight();
		Matrix matrix = new Matrix();

		float scaleWidht = ((float) width / w);
		float scaleHeight = ((float) height / h);
		float scale = Math.max(scaleWidht, scaleHeight);
		matrix.postScale(scale, scale);
		// Example: 1000x500 into 1080x1920 gives factors 1.08 and 3.84, so 3.84 is used and the
		// result is 3840x1920, larger than the target in width.
		Bitmap newbmp = Bitmap.createBitmap(img, 0, 0, w, h, matrix, true);
		return newbmp;
	}

	@Override
	public com.hp.eos.luajava.LuaTable toLuaTable() {
		// Only these four values reach Lua; path, file name and bitmap are not included.
		LuaTable ltRet = new LuaTable();

		ltRet.map.put("creationDate", creationDate);
		ltRet.map.put("modificationDate", modificationDate);

		ltRet.map.put("height", this.height);
		ltRet.map.put("width", this.width);

		return ltRet;
	}

	@Override
	public String toString() {
		// options is appended through its default toString, or as "null".
		return "LuaImage [path=" + path + "]" + options;
	}

	/**
	 *<pre>
	 * ```
	 * 将图片内容对象保存到由该参数指定的文件中系统返回写入文件的路径，如果写入失败返回 null。
	 * +param filePath string：要写入的文件名
	 * ```
	 * 
	 * @param filePath
	 * @return filePath
	 *         </pre>
	 */
	public String writeToFile(String filePath) {

		if (filePath == null) {
			return null;
		} else {
			byte[] bs = null;
			try {
				// The extension check ignores case, e.g. "A.PNG" is written as PNG; every other
				// name gets JPEG at quality 90.
				if (filePath.toLowerCase(Locale.getDefault()).endsWith(".png")) {
					bs = getPNGData();
					if (bs == null) {
						return null;
					}
					FileUtils.writeByteArrayToFile(new File(filePath), bs);
				} else {
					bs = getJPEGData(0.9f);
					if (bs == null) {
						return null;
					}
					FileUtils.writeByteArrayToFile(new File(filePath), bs);
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			return filePath;
		}
	}

	/**
	 *<pre>
	 * ```
	 * 保存到相册
	 * +Lua Method: 
	 * _saveIntoPhotoLibrary((TYPE_FUNCTION( ))callback);
	 * +param callback function：以是否保存成功(boolean)为参数被调用
	 * ```
	 * 
	 * @param callback
	 * @return 保存后的文件路径，失败时为 null
	 *         </pre>
	 */
	public String _COROUTINE_saveIntoPhotoLibrary(final Object callback) {
		// The worker reports through the tmpPath field, a local finished flag and notifyAll on
		// this object, and the caller blocks in wait() below until the flag is set. Two saves on
		// one instance at the same time would share the same result field.
		final boolean[] finished = new boolean[1];
		// Permission checking and file writing run on this worker thread, while the calling thread
		// waits below.
		new Thread() {
			public void run() {
				PermissionHelper permissionHelper = new PermissionHelper();
				permissionHelper.checkPermission(
						CAPManager.getCurrentActivity(),
						new PermissionHelper.PermissionHelperListener() {

							@Override
							public void getPermissionSuccess(int requestCode) {
								// DCIM is the destination unless its path is empty, in which case
								// the configured image folder under the external storage root is
								// used.
								File dir = Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
								File defaultfile = Environment
										.getExternalStorageDirectory();
								File tmpFile;
								// No decoded bitmap and no options: the original file is copied
								// into the gallery under its own name instead of being re-encoded.
								if (bit == null && options == null) {
									File tmp = new File(path);
									if (tmp.exists()) {
										try {

											if (TextUtils.isEmpty(dir
													.getAbsolutePath())) {

												tmpFile = new File(defaultfile
														.getAbsoluteFile()
														+ "/"
														+ CAPManager
																.getDefaultConfig()
																.getImagesavedir()
														+ "/" + tmp.getName());

											} else {

												tmpFile = new File(dir
														.getAbsoluteFile()
														+ "/" + tmp.getName());
											}

											FileUtils
													.copyFile(tmp, tmpFile);

											CConnectionClient client = new CConnectionClient(
													tmpFile.getAbsolutePath());
											MediaScannerConnection msc = new MediaScannerConnection(
													CAPManager
															.getCurrentActivity(),
													client);
											client.setConnection(msc);
											msc.connect();

											tmpPath = tmpFile.getAbsolutePath();
										} catch (Exception e) {
											e.printStackTrace();
											tmpPath = null;
										} finally {

											// Runs in finally so the waiting caller is woken
											// whether the copy succeeded or failed.
											new Thread() {
												public void run() {
													synchronized (LuaImage.this) {
														finished[0] = true;
														LuaImage.this
																.notifyAll();
													}
												}
											}.start();
										}
									} else {
										Log.e("save error", "no path " + path);
										tmpPath = null;
										new Thread() {
											public void run() {
												synchronized (LuaImage.this) {
													finished[0] = true;
													LuaImage.this.notifyAll();
												}
											}
										}.start();

									}
									// Stops here so the copy branch never falls through to the
									// PNG-encoding path below.
									return;
								}
								try {
									if (TextUtils.isEmpty(dir
											.getAbsolutePath())) {

										// createTempFile gives a unique "hydra…png" name so
										// repeated saves do not overwrite each other; a missing
										// directory throws and leaves tmpPath null.
										tmpFile = File
												.createTempFile(
														"hydra",
														".png",

														new File(
																defaultfile
																		.getAbsoluteFile()
																		+ "/"
																		+ CAPManager
																				.getDefaultConfig()
																				.getImagesavedir()
																		+ "/"));
									} else {
										tmpFile = File
												.createTempFile(
														"hydra",
														".png",

														new File(
																dir.getAbsoluteFile()
																		+ "/"));
									}
									FileUtils
											.writeByteArrayToFile(tmpFile,
													getPNGData());

									CConnectionClient client = new CConnectionClient(
											tmpFile.getAbsolutePath());

									MediaScannerConnection msc = new MediaScannerConnection(
											CAPManager
													.getCurrentActivity(),
											client);
									client.setConnection(msc);
									msc.connect();
									// The scan runs asynchronously after connect, so the returned
									// path may not yet be indexed by the media library.
									tmpPath = tmpFile.getAbsolutePath();
								} catch (Exception e) {
									e.printStackTrace();
									tmpPath = null;
								} finally {
									new Thread() {
										public void run() {
											synchronized (LuaImage.this) {
												finished[0] = true;
												LuaImage.this.notifyAll();
											}
										}
									}.start();

								}
							}

							@Override
							public void getPermissionFail(int requestCode) {
								// A refused permission signals the waiter directly, with a null
								// path reporting failure.
								tmpPath = null;
								synchronized (LuaImage.this) {
									finished[0] = true;
									LuaImage.this.notifyAll();
								}
							}
						}, PermissionHelper.STORAGE);

			};
		}.start();

		synchronized (this) {
			try {
				// Loops on the flag so a wakeup before the worker finishes goes back to waiting;
				// an interrupt ends the wait and returns whatever tmpPath holds.
				while (!finished[0]) {
					wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Only a LuaFunction callback is invoked, with true when a path was produced; any other
		// object is ignored.
		if (callback instanceof LuaFunction) {
			((LuaFunction) callback).executeWithoutReturnValue(tmpPath != null);
		}
		return tmpPath;
	}

}
