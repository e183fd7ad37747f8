/*
 * Holds app-wide file locations and file helpers as static state. init must run first: it stores
 * the Context, derives the cache root and its image, web, record and video subfolders, creates
 * those four subfolders, and sets galleryDir. downloadFile, isFileDownloaded and copyFile depend
 * on galleryDir, and copyAssetToFile depends on appContext. downloadFile streams a URL into
 * galleryDir through downloadToFile and copyStream, records the URL-to-path pair for
 * getDownloadedPath, and asks the media scanner to index the file. The other methods derive names
 * and extensions from paths, copy assets and files, and format byte counts.
 */
package com.torderio.cn.productzone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * 资源管理类
 */
@NBSInstrumented
public class ResourceHolder {
    /**
     * These five paths are null until init assigns them. Each subfolder is the cache path with a
     * fixed suffix appended.
     */
    public static String imageDir;
    public static String webDir;
    public static String recordDir;
    public static String cacheRoot;
    public static String videoDir;
    /*
     * 图片存储路径
     */
    public static HashMap<String, String> downloadedPaths = new HashMap<String, String>();
    /*
     * 上下文
     */
    public static Context appContext;

    /*
     * 图库存储路径
     */
    public static File galleryDir;

    /**
     * 获取SD卡缓存文件夹路径 sdcard:path: storage/emulated/0/Android/data/package name/cache
     *
     * @param context 上下文
     * @return 缓存文件夹路径
     */
    public static String getExternalCachePath(Context context) {
        // Prefers the app's external cache directory. getExternalCacheDir returns null when shared
        // storage is unavailable, and in that case the Android/data/<package>/cache path is built
        // by hand from the storage root.
        StringBuilder cachePath = new StringBuilder();
        // 优先缓存到sd卡
        File externalCachePath = context.getExternalCacheDir();
        if (externalCachePath != null) {
            cachePath.append(externalCachePath.getAbsolutePath());
        } else {
            // 否则拼接外部存储下的 Android/data/package name/cache 路径
            cachePath.append(Environment.getExternalStorageDirectory().getPath());
            cachePath.append("/Android/data/");
            cachePath.append(context.getPackageName());
            cachePath.append("/cache/");
        }
        return cachePath.toString();

    }

    /**
     * 初始化缓存目录
     *
     * @param context
     */
    public static void init(Context context) {
        appContext = context;
        cacheRoot = getExternalCachePath(context);
        imageDir = getExternalCachePath(context) + "/image";
        String splashDir = imageDir + "/splash";
        webDir = getExternalCachePath(context) + "/web";
        recordDir = getExternalCachePath(context) + "/record";
        videoDir = getExternalCachePath(context) + "/video";
        // cacheRoot itself is not passed to createDirectory; mkdirs creates it as a parent of
        // these folders. hasMedia is false, so no .nomedia marker is written.
        createDirectory(webDir, false);
        createDirectory(recordDir, false);

        // 创建子目录
        createDirectory(imageDir, false);
        createDirectory(videoDir, false);

        Environment.getExternalStorageDirectory().getAbsolutePath();
        // galleryDir is only a path here; downloadFile, isFileDownloaded and copyFile create the
        // folder on demand.
        galleryDir = new File(Environment.getExternalStorageDirectory().getPath(), "acmecorp_image");

    }

    /**
     * 返回文件扩展名
     *
     * @param path
     * @return
     */
    public static String getFileExtension(String path) {
        // The directory part is cut first, so a dot in a folder name is ignored. "/a.b/c" gives
        // "", "/a/x.tar.gz" gives "gz", and a name ending in a dot also gives "".
        if (!TextUtils.isEmpty(path) && path.contains("/")) {
            path = path.substring(path.lastIndexOf("/") + 1);
        }

        if (!TextUtils.isEmpty(path) && path.contains(".")) {
            return path.substring(path.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * 返回文件名(不含扩展名)，路径中不含"/"时返回空串
     *
     * @param path
     * @return
     */
    public static String getFileBaseName(String path) {
        // Only paths containing a slash are handled. "/x/photo.jpg" gives "photo", "photo.jpg"
        // gives "", and "/x/photo" gives "" because no dot follows the last slash.
        if (!TextUtils.isEmpty(path) && path.contains("/")) {
            String name = path.substring(path.lastIndexOf("/") + 1);
            if (!TextUtils.isEmpty(name) && name.contains(".")) {
                return name.substring(0, name.lastIndexOf("."));
            }
        }
        return "";
    }

    /**
     * 通过URL请求并获取图片流
     *
     * @param uri 请求地址
     * @return Bitmap 图片文件
     */
    public static Bitmap downloadBitmap(String uri) {
        // Returns null for an empty address, on any IOException, or when the decoder rejects the
        // bytes. The whole body is held in memory before decoding.
        if (StringUtils2.isEmpty(uri)) {
            return null;
        }
        URL url;
        InputStream in = null;
        try {
            url = new URL(uri);
            in = new BufferedInputStream(url.openStream(), 1024);
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(dataStream, 1024);
            // copyStream stops at end of stream. The flush then pushes the last buffered bytes
            // into dataStream before toByteArray reads it.
            copyStream(in, out);
            out.flush();
            byte[] pictureBytes = dataStream.toByteArray();
            return NBSBitmapFactoryInstrumentation.decodeByteArray(pictureBytes, 0, pictureBytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // closeQuietly runs on every path, including when in is still null because URL parsing
            // failed.
            IOUtils.closeQuietly(in);
        }

        return null;
    }

    /**
     * 获取已下载文件的路径
     *
     * @param url 对应请求的网络资源文件的路径
     * @return 本地存储的路径
     */
    public static String getDownloadedPath(String url) {
        // Entries are added only by downloadFile after a completed download; an unknown URL gives
        // null.
        return downloadedPaths.get(url);
    }

    /**
     * 通过URL请求并获取图片,保存在SDCard上
     *
     * @param context 上下文
     * @param uri     请求地址
     * @return 是否成功
     */
    public static boolean downloadFile(Context context, String uri) {
        if (StringUtils2.isEmpty(uri)) {
            return false;
        }
        String[] uriContent = uri.split("/");
        if (uriContent.length == 0) {
            return false;
        }
        // 创建图库文件夹
        if(!galleryDir.exists()){
            galleryDir.mkdirs();
        }
        String imageFileName = uriContent[uriContent.length - 1];
        File file = new File(galleryDir, imageFileName);

        try {
            // An existing file of the same name is deleted and a missing one is created. Either
            // way, downloadToFile then opens it with FileOutputStream, which creates or truncates
            // it.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            // downloadToFile returns true or throws, so entering this block means the bytes were
            // written. The map entry is stored before the scan is requested.
            if (downloadToFile(context, file, uri)) {
                downloadedPaths.put(uri, file.getPath()); // 保存该文件的路径
                // 下载成功，通知系统多媒体扫描服务，把图片扫描进图库，这样用户在手机上也能看到图片
                MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // Called asynchronously once the scanner has indexed the file; it only
                        // logs the path and the content URI.
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            LogUtil.logDebug("ExternalStorage", "Scanned " + path + ":");
                            LogUtil.logDebug("ExternalStorage", "-> uri=" + uri);
                        }
                    });

            }
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("test", "aaaaaaa ss e = " + e.toString(), e);
            return false;
        }
    }

    /**
     * The output file is opened before the connection, so a connection failure still leaves an
     * empty file. The nested finally closes fos even when closing in throws.
     */
    private static boolean downloadToFile(Context context, File file, String url) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);

        InputStream in = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 1024);
            BufferedOutputStream out = new BufferedOutputStream(fos);
            copyStream(in, out); // 将下载的数据写入到out里面,由fos输出到存储器里面
            out.flush();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                fos.close();
            }
        }

        return true;
    }

    /**
     * 判断图片文件是否已经存在
     *
     * @param context 上下文
     * @param uri     请求地址
     * @return 文件是否存在
     */
    public static boolean isFileDownloaded(Context context, String uri) {
        // Checks only whether a file named after the URL's last path segment exists in galleryDir,
        // without consulting downloadedPaths, so a different URL ending in the same name also
        // counts. It creates galleryDir as a side effect.
        if (StringUtils2.isEmpty(uri)) {
            return false;
        }
        String[] uriContent = uri.split("/");
        if (uriContent.length == 0) {
            return false;
        }
        // 创建图库文件夹
        if(!galleryDir.exists()){
            galleryDir.mkdirs();
        }
        String imageFileName = uriContent[uriContent.length - 1];
        File file = new File(galleryDir, imageFileName);

        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 拷贝文件流
     *
     * @param is
     * @param os
     * @throws IOException
     */
    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        // Reads in 1 KB chunks until read returns -1. Neither stream is flushed or closed here, so
        // callers own both.
        final int bufferSize = 1024;
        byte[] bytes = new byte[bufferSize];
        int readBytes;

        while (true) {
            readBytes = is.read(bytes);
            if (readBytes == -1) {
                break;
            }
            // Only readBytes bytes are written, since a read may fill the buffer partly.
            os.write(bytes, 0, readBytes);
        }
    }

    /**
     * 删除文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        // Directories and missing files are ignored, and the result of delete is discarded.
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }

        file.delete();
    }

    /**
     * Follows the same fallback pattern as getExternalCachePath, but for the app files directory
     * of the given type. For example, "Pictures" gives .../Android/data/<package>/files/Pictures
     * when getExternalFilesDir returns null.
     */
    public static String getExternalFilesPath(Context context, String type) {
        StringBuilder dataPath = new StringBuilder();
        File externalFilesPath = context.getExternalFilesDir(type);
        if (externalFilesPath != null) {
            dataPath.append(externalFilesPath.getAbsolutePath());
        } else {
            dataPath.append(Environment.getExternalStorageDirectory().getPath());
            dataPath.append("/Android/data/");
            dataPath.append(context.getPackageName());
            dataPath.append("/files/" + type);
        }
        return dataPath.toString();
    }

    /**
     * 创建目录
     *
     * @param path     目录路径
     * @param hasMedia 是否隐藏
     */
    public static void createDirectory(String path, boolean hasMedia) {
        File folder = new File(path);
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }

        // When true, an empty .nomedia file is created, which the Android media scanner takes as a
        // sign to skip the folder. An IOException while creating it is only printed.
        if (true == hasMedia) {
            // 隐藏缓存图片
            File noMedia = new File(path + File.separator + ".nomedia");
            if (!noMedia.exists()) {
                try {
                    noMedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 传入uri字串remove Extension
     *
     * @param uri
     */
    public static String stripExtension(String uri) {
        File file = new File(uri);
        // Removes the last dot and what follows it from the file name only. "/d/a.b.c" gives
        // "a.b", ".bashrc" gives "", and "name." is unchanged because at least one non-dot
        // character must follow the dot.
        return file.getName().replaceAll("[.][^.]+$", "");
    }

    /**
     * 拷贝Asset文件到目标文件夹
     *
     * @param assetSource   例如:myfile.txt
     * @param outFolderPath 例如:/sdcard/data
     * @return 是否成功，本函数会在目标文件夹新建新文件myfile.txt并且将内容拷贝保存；目标文件已存在时直接返回true
     * @throws IOException 打开Asset文件失败时
     */
    public static boolean copyAssetToFile(String assetSource, String outFolderPath) throws IOException {
        // The asset is opened before the try, so a missing asset throws IOException to the caller
        // instead of returning false.
        InputStream is = appContext.getResources().getAssets().open(assetSource);
        FileOutputStream fos = null;
        boolean retVal = false;
        try {
            File f = new File(outFolderPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            // An existing target is kept as it is and the method still returns true, so a changed
            // asset is not copied again.
            File fileCheck = new File(outFolderPath + File.separator + assetSource);
            if (!fileCheck.exists()) {
                fos = new FileOutputStream(fileCheck);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    // 将读取的输入流写入到输出流
                    fos.write(buffer, 0, byteCount);
                }
            }
            // Also reached when the file already existed. Any exception during folder creation or
            // copying yields false instead.
            retVal = true;
        } catch (Exception e) {
            // 拷贝出现异常，设置返回结果为false
            retVal = false;
            e.printStackTrace();
        } finally {
            // 关闭资源
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retVal;
    }

    /**
     * 将文件拷贝到图库文件夹，以当前时间命名
     *
     * @return 是否成功
     */
    public static boolean copyFile(String oldPath, Boolean coverlay) {
        File oldfile = new File(oldPath);
        // The target is galleryDir plus the current time in milliseconds plus the source
        // extension, so "/x/a.png" gives <millis>.png. A source without an extension gives a name
        // ending in a dot.
        File file = new File(galleryDir + File.separator + System.currentTimeMillis() + "." + getFileExtension(oldPath));
        if (!oldfile.exists()) {
            return false; // 文件不存在时
        } else if (!oldfile.isFile()) {
            return false; // 不为文件时
        } else if (!oldfile.canRead()) {
            return false; // 文件不能读取时
        }
        if (!file.getParentFile().exists()) { // 如果文件所在的目录不存在，则创建目录
            file.getParentFile().mkdirs();
        }
        // coverlay only matters when a file with this timestamp name already exists. Even when it
        // is false, the FileOutputStream below truncates and overwrites that file.
        if (file.exists() && coverlay) { // 文件存在时
            file.delete(); // 将文件删除
        }

        // 读取文件
        java.io.FileInputStream fileInput = null;
        FileOutputStream fileOutput = null;
        try {
            fileInput = new FileInputStream(oldfile);// 读入原文件
            fileOutput = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            // Copies while read returns more than zero bytes.
            while ((len = fileInput.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, len);
            }
            fileInput.close();
            fileOutput.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.closeQuietly(fileInput);
            IOUtils.closeQuietly(fileOutput);
        }
    }

    /*
      * 格式化文件大小（Formats the file size）
      *
      * @param size
      * @return
      */
    public static String formatFileSize(long size) {
        // Thresholds are powers of 1024: 1536 gives "1.50KB" and 1048576 gives "1.00MB".
        // String.format uses the default locale, so the decimal separator may be a comma. Negative
        // sizes return a fixed message instead of a number.
        if (size < 0) {
            return "shouldn't be less than zero!";
        } else if (size < 1024) {
            return String.format("%.2fB", (double) size);
        } else if (size < 1048576) {
            return String.format("%.2fKB", (double) size / 1024);
        } else if (size < 1073741824) {
            return String.format("%.2fMB", (double) size / 1048576);
        } else {
            return String.format("%.2fGB", (double) size / 1073741824);
        }
    }
}
