/*
 * Measures and clears the app's cache storage. The internal cache directory is always included,
 * and the external one only when external storage is mounted. Sizes are summed recursively in
 * bytes and turned into a short string with one decimal and an M, G or T suffix.
 */
package com.torderio.cn.productzone.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

	/** 清除缓存 */
	public static void clearCache(Context context) {
		// 内部存储缓存目录
		deleteDir(context.getCacheDir());

		// 判断外部存储是否有内存卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 2.外部存储存在
			deleteDir(context.getExternalCacheDir());
		}

	}

	/** 获得缓存的大小 */
	public static String getCacheSize(Context context) throws Exception{
		// 内部缓存目录
		long cacheSize = getDirSize(context.getCacheDir());

		// 判断外部存储是否有内存卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 2.外部存储存在
			cacheSize += getDirSize(context.getExternalCacheDir());
		}
		return formatSize(cacheSize);
	}

	/**
	 * Deletes depth-first and stops at the first child that fails. The directory itself is deleted
	 * too, so the cache directory is removed along with its contents. A null directory gives
	 * false.
	 */
	private static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			//递归删除目录中的子目录下
			for (int i=0; i<children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// 目录此时为空，可以删除
		return dir != null && dir.delete();
	}

	/** 获得一个文件的大小 */
	public static long getDirSize( File file) throws Exception{
		long size = 0;
		try{
			// If listFiles returns null the loop throws, and the catch returns what was summed so
			// far, which is 0 in that case.
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++){
				// 如果下面还有文件
				if (fileList[i].isDirectory()){
					size = size + getDirSize(fileList[i]);
				} else{
					size = size + fileList[i].length();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/** 格式化单位 */
	public static String formatSize(double size) {
		if(size == 0){
			return "0M";
		}

		// Uses steps of 1024 and half-up rounding to one decimal: 1572864 bytes gives 1.5M and
		// 2147483648 gives 2.0G; below about 0.05 MB the text is 0.0, shown as 0M.
		double megaByte = size / 1024 / 1024;
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal megaByteDecimal = new BigDecimal(Double.toString(megaByte));
			String fromatsize = megaByteDecimal.setScale(1,BigDecimal.ROUND_HALF_UP)
					.toPlainString();
			if(fromatsize.equals("0.0")){
				return "0M";
			} else {
				return fromatsize + "M";
			}
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal gigaByteDecimal = new BigDecimal(Double.toString(gigaByte));
			return gigaByteDecimal.setScale(1,BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "G";
		}
		BigDecimal teraByteDecimal = new BigDecimal(teraBytes);
		return teraByteDecimal.setScale(1,BigDecimal.ROUND_HALF_UP)
				.toPlainString() + "T";
	}

}
