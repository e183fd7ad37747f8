/*
 * Maps file extensions to MIME types using a fixed table that is filled once in the static
 * initializer. Extensions the table lacks fall back to Android's MimeTypeMap.
 */
package com.hp.eos.android.utils;

import android.annotation.SuppressLint;
import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

/**
 * MIME工具方法，提供扩展名对应的MIME类型
 */
public final class MimeTypeUtils {

	/** 扩展名到MIME类型的映射 */
	private static final Map<String, String> mimeTypes = new HashMap<String, String>();

	static {
		// text/*
		registerMimeType("text/html", "htm", "html");
		registerMimeType("text/xml", "xml");
		registerMimeType("text/plain", "txt");

		// images/*
		registerMimeType("image/gif", "gif");
		// Both spellings map to one type, so "x.jpg" and "x.jpeg" each give image/jpeg.
		registerMimeType("image/jpeg", "jpeg", "jpg");
		registerMimeType("image/png", "png");
		registerMimeType("image/tiff", "tif", "tiff");
		registerMimeType("image/x-ms-bmp", "bmp");
		registerMimeType("image/svg+xml", "svg", "svgz");

		// application/*
		registerMimeType("application/atom+xml", "atom");
		registerMimeType("application/rss+xml", "rss");
		registerMimeType("application/msword", "doc");
		registerMimeType("application/pdf", "pdf");
		registerMimeType("application/rtf", "rtf");
		registerMimeType("application/vnd.ms-excel", "xls");
		registerMimeType("application/vnd.ms-powerpoint", "ppt");
		registerMimeType("application/x-shockwave-flash", "swf");

		// audio/*
		registerMimeType("audio/midi", "mid", "midi", "kar");
		registerMimeType("audio/mpeg", "mp3");
		registerMimeType("audio/ogg", "ogg");
		registerMimeType("audio/x-m4a", "m4a");
		registerMimeType("audio/x-realaudio", "ra");

		// video/*
		registerMimeType("video/3gpp", "3gpp", "3gp");
		registerMimeType("video/mp4", "mp4");
		registerMimeType("video/mpeg", "mpeg", "mpg");
		registerMimeType("video/quicktime", "mov");
		registerMimeType("video/webm", "webm");
		registerMimeType("video/x-flv", "flv");
		registerMimeType("video/x-m4v", "m4v");
		registerMimeType("video/x-mng", "mng");
		registerMimeType("video/x-ms-asf", "asx", "asf");
		registerMimeType("video/x-ms-wmv", "wmv");
		registerMimeType("video/x-msvideo", "avi");
	}

	/**
	 * 获取MIME类型
	 * @param filePath 文件路径
	 * @return MIME类型
	 */
	@SuppressLint("DefaultLocale")
	public static String getMimeType(String filePath) {
		// FilenameUtils returns the text after the last dot, or "" when there is none. A null path
		// gives a null extension, and the toLowerCase call then throws. For example, "a/Photo.JPG"
		// gives "JPG", which becomes "jpg" and then image/jpeg.
		String ext = FilenameUtils.getExtension(filePath);
		// Every key in the table is lower case, so lowering the extension makes the lookup ignore
		// case.
		String mimeType = mimeTypes.get(ext.toLowerCase());
		if (mimeType == null) {
			// Unlisted extensions fall back to Android's table with the extension in lower
			// case, and may still return null.
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
		}
		return mimeType;
	}

	/**
	 * 注册MIME类型信息
	 * @param mimeType MIME类型
	 * @param extensions 扩展名，可以多个
	 */
	private static void registerMimeType(String mimeType, String... extensions) {
		// A later registration of the same extension overwrites an earlier one. No extension in
		// the table above repeats, so the order does not matter for now.
		for (String ext : extensions) {
			mimeTypes.put(ext, mimeType);
		}
	}

}
