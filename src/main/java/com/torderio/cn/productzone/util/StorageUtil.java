package com.torderio.cn.productzone.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.torderio.cn.productzone.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * The app's storage places and file helpers. The directory fields are set by init(Context), which
 * runs when the class is first used and again when screens call it after the cache is cleared:
 * cacheRoot is the app's cache directory, imageDir and webDir lie under it, and galleryDir is the
 * app's folder on the shared storage, where saved images go.
 */
public class StorageUtil {

    private static final String GALLERY_FOLDER = "torderio_image";

    public static Context appContext;
    public static String cacheRoot;
    public static String imageDir;
    public static String webDir;
    public static String galleryDir;

    static {
        // Set up from the application when the class is first used, in case nothing called init yet.
        if (MainApplication.getInstance() != null) {
            init(MainApplication.getInstance());
        }
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File cache = appContext.getExternalCacheDir();
        if (cache == null) {
            cache = appContext.getCacheDir();
        }
        cacheRoot = cache.getAbsolutePath();
        imageDir = mkdirs(new File(cache, "image"));
        webDir = mkdirs(new File(cache, "web"));
        galleryDir = mkdirs(new File(Environment.getExternalStorageDirectory(), GALLERY_FOLDER));
    }

    private static String mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The last path segment of a URL or path, without a query. */
    private static String getFileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** "photo.JPG" gives "JPG"; a name without a dot gives "". */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = getFileName(fileName);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** The file name of a path without directories and extension: "/a/b/clip.mp4" gives "clip". */
    public static String stripExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Bytes as B, KB, MB or GB with up to two decimals, e.g. 1572864 gives "1.5MB". */
    public static String formatFileSize(double size) {
        DecimalFormat format = new DecimalFormat("0.##");
        if (size < 1024) {
            return format.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024 * 1024)) + "MB";
        }
        return format.format(size / (1024 * 1024 * 1024)) + "GB";
    }

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /** The bitmap at the URL, or null when it cannot be loaded. Runs on the calling thread. */
    public static Bitmap downloadBitmap(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Where downloadFile saves the file at the URL. */
    public static String getDownloadedPath(String url) {
        return galleryDir + "/" + getFileName(url);
    }

    /**
     * Saves the file at the URL into the gallery folder and tells the media scanner about it.
     * Returns whether it was saved.
     */
    public static Boolean downloadFile(Context context, String url) {
        File target = new File(getDownloadedPath(url));
        boolean saved = download(url, target);
        if (saved) {
            scanFile(context, target);
        }
        return saved;
    }

    /** Saves the image at the URL into imageDir, named by the URL's last segment. */
    public static Boolean downloadImage(Context context, String url) {
        return download(url, new File(imageDir, getFileName(url)));
    }

    public static boolean isImageExists(Context context, String url) {
        return url != null && new File(imageDir, getFileName(url)).exists();
    }

    /**
     * Copies a local file into the gallery folder and tells the media scanner about it. A file of
     * the same name already there is kept unless overwrite is set.
     */
    public static boolean copyFile(String path, boolean overwrite) {
        File source = new File(path);
        File target = new File(galleryDir, source.getName());
        if (target.exists() && !overwrite) {
            return true;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(source);
            boolean copied = write(in, target);
            if (copied && appContext != null) {
                scanFile(appContext, target);
            }
            return copied;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
        }
    }

    /** Copies an asset of the app into the directory, under the asset's name. */
    public static void copyAssetToFile(String assetName, String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = appContext.getAssets().open(assetName);
        try {
            if (!write(in, new File(dir, assetName))) {
                throw new IOException("cannot write " + assetName);
            }
        } finally {
            close(in);
        }
    }

    private static boolean download(String url, File target) {
        if (url == null || url.length() == 0) {
            return false;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            return write(in, target);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean write(InputStream in, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
            return false;
        } finally {
            close(out);
        }
    }

    private static void scanFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
