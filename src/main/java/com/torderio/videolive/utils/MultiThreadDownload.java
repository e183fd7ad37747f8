/*
 * Downloads one URL into a resumable temporary file and, once every byte has arrived, renames it
 * to its final name. The constructor opens or creates the temporary file and takes its current
 * length as the offset to resume from. run() reads the total length, checks free storage, then
 * requests the rest of the body with a Range header and appends it chunk by chunk until the pause
 * flag is set or the stream ends. Progress and outcome go to the DownloadListener. A complete file
 * is renamed, announced and scanned, and its task is dropped from MultiThreadLoadUtils. Failures
 * are sorted into missing file, no network, runtime and other errors, and each is reported with
 * its own code.
 */
package com.torderio.videolive.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Table;
import com.torderio.cn.productzone.util.Md5Util;
import com.torderio.cn.productzone.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
public final class MultiThreadDownload implements Runnable {

    /**
     * notification helper
     */
    NotificationHelper notifier;

    /**
     * URL being fetched; it also names the temporary and final files and is the key in
     * MultiThreadLoadUtils.allThread.
     */
    private String path;

    private String cname;

    private DownloadListener downloadListener;

    /**
     * Directory that holds both the temporary file and the renamed final file.
     */
    private File parentFile;

    /**
     * Checked before every read in run(), so setting it true stops the loop after the chunk in
     * progress.
     */
    private boolean isPause;

    /**
     * 下载开始位置
     */
    public long start;

    /**
     * 下载结束位置
     */
    private long end;

    /**
     * 当前下载位置
     */
    public long currentDownloadSize = 0;

    /**
     * 是否有在下载
     */
    private boolean isLoading;

    /**
     * Opened in "rwd" mode, so each write of file content reaches storage before write() returns.
     */
    private RandomAccessFile savedFile;

    /**
     * 错误时状态
     */
    private boolean isErrorStop = false;

    /**
     * 网络异常：无网络
     */
    public static final int NETWORK_ERROR = 1001;

    /**
     * Throws if the directory or temporary file cannot be created or opened. For example, a
     * temporary file already holding 2000 bytes gives start = currentDownloadSize = 2000, so the
     * next run() asks for the body from byte 2000 onward.
     */
    public MultiThreadDownload(String path, String cname, DownloadListener listener, File saveFile)
            throws Exception {
        notifier = new NotificationHelper();
        notifier.init(MainApplication.getInstance());
        this.path = path;
        this.cname = cname;
        parentFile = saveFile;
        File file = getTmpFile(saveFile, path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        savedFile = new RandomAccessFile(file, "rwd");
        downloadListener = listener;
        currentDownloadSize = savedFile.length();
        start = currentDownloadSize;
    }

    public String getCname() {
        return cname;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public String getPath() {
        return path;
    }

    public boolean isErrorStop() {
        return isErrorStop;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Called only after the written offset equals the total length. The notification appears only
     * when a SportVideoCache row exists for this URL. The media scan looks for the file under
     * MultiThreadLoadUtils' root directory, which is also parentFile for tasks built by
     * MultiThreadLoadUtils.
     */
    public void reNameSaveFile() {
        getTmpFile(parentFile, path).renameTo(getSaveFile(parentFile, path, cname));
        boolean isInDB = DbManager.getInstance().querySingle(SportVideoCache.class,
                SportVideoCache_Table.url.eq(path)) != null;
        if (isInDB) {
            notifier.showNotification(cname, true, "");
        }
        // tell media scanner
        if (getSaveFile(MultiThreadLoadUtils.getSaveFile(), path, cname).exists()
                && getSaveFile(MultiThreadLoadUtils.getSaveFile(), path, cname) != null) {
            MediaScannerConnection.scanFile(MainApplication.getInstance(), new String[] { getSaveFile(MultiThreadLoadUtils.getSaveFile(), path, cname).toString() },
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            LogUtil.logDebug("ExternalStorage", "Scanned " + path + ":");
                            LogUtil.logDebug("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }
    }

    @Override
    public void run() {
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            isLoading = true;
            // A second request just for Content-Length; end is -1 when the server gives no usable
            // length.
            end = getFileLength(path);// 获取文件总长度
            // When space is short, the task is marked paused and not loading, a toast is posted to
            // the main thread, and the thrown RuntimeException is handled by the catch block
            // below.
            if (!MultiThreadLoadUtils.isStorageSize(end)) {
                isPause = true;
                isLoading = false;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainApplication.getInstance(),
                                R.string.sport_video_download_error_tip, Toast.LENGTH_SHORT).show();
                    }
                });
                throw new RuntimeException(MainApplication.getInstance().getString(
                        R.string.sport_video_download_error_tip));
            }
            URL url2 = new URL(path);
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url2.openConnection());
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
            if (downloadListener != null) {
                downloadListener.beginLoad(start, end);
            }
            // The error flag is reset only after beginLoad. The pause flag is left as it is, so a
            // pause set before run() or during the header requests still stops the loop.
            isErrorStop = false;
            is = connection.getInputStream();
            // getInputStream has already sent the request, so the response code is known here. A
            // resumed request answered with anything but 206 carries the whole body, and the file
            // is cut to zero so that body is not appended after the old bytes.
            if (start > 0 && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                // The whole body was returned, so it is written from the beginning of the file.
                start = 0;
                currentDownloadSize = 0;
                savedFile.setLength(0);
            }
            // The buffer is 5 KB, so each write covers at most 5120 bytes.
            byte[] bytes = new byte[1024 * 5];
            int len = -1;
            // curStep counts reads between loading callbacks. It starts at 0 and is checked before
            // it is incremented, so the first callback fires on the 6th read and then on every 5th
            // read after that (11th, 16th, and so on).
            int step = 5;
            int curStep = 0;
            // The write position is placed at the resume offset, just after the bytes already
            // kept.
            savedFile.seek(start);
            while ((!isPause) && ((len = is.read(bytes)) != -1)) {
                savedFile.write(bytes, 0, len);
                start += len;
                currentDownloadSize += len;
                if (curStep == step) {
                    if (downloadListener != null) {
                        downloadListener.loading(start, end);
                    }
                    curStep = 0;
                }
                curStep++;
            }
            // The file is closed here and again, quietly, in finally. This object cannot write any
            // more, so a later resume needs a new instance.
            savedFile.close();
            if (downloadListener != null) {
                // done is called on every exit from the loop without an exception, including a
                // pause, so it does not by itself mean completion.
                downloadListener.done(path, start, end);
            }
            // A paused or cut-short run leaves start below end and keeps the .tmp file for a later
            // resume.
            if ((start != 0 && start == end)) {
                // 下载完成
                reNameSaveFile();
                isPause = true;
                isErrorStop = false;
                MultiThreadLoadUtils.removeThread(path);
            }
            is.close();
            connection.disconnect();
            if (!isPause) {
                Log.i("Loading", "Thread " + Thread.currentThread().getName() + "finished");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // HttpURLConnection throws this for responses such as 404. Flags, callback and
            // notification apply only when a listener is set.
            if (e instanceof FileNotFoundException) {// file not found
                if (downloadListener != null) {
                    isErrorStop = true;
                    isPause = true;
                    downloadListener.error(-1000);
                    SportVideoCache svDbData = DbManager.getInstance().querySingle(
                            SportVideoCache.class, SportVideoCache_Table.url.eq(path));
                    if (svDbData != null) {
                        notifier.showNotification(cname, false, svDbData.getCategoryId());
                    }
                }
            } else if ((!isNetworkAvailable())
                    || MultiThreadLoadUtils.getConnectedType() == 0) { // 无网络，断网
                if (downloadListener != null) {
                    downloadListener.error(NETWORK_ERROR);
                    SportVideoCache svDbData = DbManager.getInstance().querySingle(
                            SportVideoCache.class, SportVideoCache_Table.url.eq(path));
                    if (svDbData != null) {
                        notifier.showNotification(cname, false, svDbData.getCategoryId());
                    }
                }
            } else {
                // This branch includes the storage-shortage exception thrown above. The error
                // flags are left as they are.
                if (e instanceof RuntimeException) {
                    if (downloadListener != null) {
                        downloadListener.error(-2000);
                    }
                } else {
                    // Other exceptions, such as I/O failures mid-stream, are reported only while
                    // bytes remain. The offset reached is passed as the argument.
                    if ((end > start) && downloadListener != null) {
                        isErrorStop = true;
                        isPause = true;
                        downloadListener.error(start);
                        SportVideoCache svDbData = DbManager.getInstance().querySingle(
                                SportVideoCache.class, SportVideoCache_Table.url.eq(path));
                        if (svDbData != null) {
                            notifier.showNotification(cname, false, svDbData.getCategoryId());
                        }
                    }
                }
            }
        } finally {
            // Runs on every path. Clearing isLoading lets MultiThreadLoadUtils.addThead replace
            // this task.
            closeQuietly(savedFile);
            closeQuietly(is);
            if (connection != null) {
                connection.disconnect();
            }
            isLoading = false;
        }
    }

    /**
     * Close failures are swallowed so cleanup of later resources still runs.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Setting either value also clears the error flag.
     */
    public void setPause(boolean isPause) {
        isErrorStop = false;
        this.isPause = isPause;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setErrorStop(boolean isErrorStop) {
        this.isErrorStop = isErrorStop;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Every callback runs on the download thread. error receives -1000 for a missing file,
     * NETWORK_ERROR, -2000 for runtime errors, or the byte offset reached for other failures.
     */
    public interface DownloadListener {

        void loading(long downLength, long total);

        void done(String path, long downLength, long total);

        void error(long downLength);

        void beginLoad(long downLength, long total);
    }

    /**
     * 获取下载文件长度
     */
    public static long getFileLength(String path) throws Exception {
        // Only the headers are used. getContentLength returns -1 when the header is absent or does
        // not fit in an int, and that value becomes end in run().
        URL url2 = new URL(path);
        HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url2.openConnection());
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        long totalSize = connection.getContentLength();
        connection.disconnect();
        return totalSize;
    }

    /**
     * 获取保存文件
     */
    public static File getSaveFile(File saveDir, String fileName, String cname) {
        String format = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf("."),
                fileName.length()) : "";
        // An empty name becomes the MD5 of the URL plus the extension. A name without a dot gets
        // the extension added, so "clip" becomes "clip.mp4". A name that already has a dot is kept
        // as it is.
        if (TextUtils.isEmpty(cname)) {
            cname = toMd5(fileName) + format;
        } else {
            if (!cname.contains(".")) {
                cname = cname + format;
            }
        }
        return new File(saveDir, cname);
    }

    /**
     * 获取临时文件
     */
    public static File getTmpFile(File saveDir, String fileName) {
        String format = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf("."),
                fileName.length()) : "";
        // The temporary name depends only on the URL, not on cname, so the same URL always finds
        // the same partial file.
        return new File(saveDir, toMd5(fileName) + format + ".tmp");
    }

    /**
     * 当前网络状态
     */
    public static boolean isNetworkAvailable() {
        // True if any network reports CONNECTED, not only the active one.
        ConnectivityManager conMgr = (ConnectivityManager) MainApplication.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo[] infos = conMgr.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Lowercases the Md5Util result so file names stay stable across runs.
     */
    public static String toMd5(String str) {
        return Md5Util.md5(str).toLowerCase();
    }
}
