/*
 * Runs one resumable HTTP download on a worker thread and mirrors its status and percent progress
 * into the download table. resume starts a fresh worker that first joins the previous one, and
 * only the thread stored in worker keeps transferring, so a superseded worker stops at its next
 * loop check. Bytes go to path plus ".part": they are appended after a 206 reply to a Range
 * request and rewritten from the start otherwise, and on success that file replaces path. pause
 * and stop only change the status, which the worker loop polls; stop also deletes the partial
 * file.
 */
package com.hp.eos.android.service.download;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hp.eos.android.service.download.DownloadServiceImpl.DownloadStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * One download: it runs on its own thread into "path.part", continuing a partial file with a
 * range request, and becomes "path" when complete. Status and progress (percent) are written to
 * the download table.
 */
public class DownloadInfo {
    private static final String TAG = DownloadInfo.class.getSimpleName();

    private String id;
    private String url;
    private String path;
    /**
     * Volatile because the worker thread reads it on every buffer while other threads change it
     * through pause, stop and resume.
     */
    private volatile DownloadStatus status = DownloadStatus.DownloadStatusUnknown;
    private volatile int progress;
    private final List<RedirectListener> redirectListeners = new ArrayList<RedirectListener>();
    /**
     * The current worker; isActive compares the running thread against it, so replacing it retires
     * the old thread.
     */
    private volatile Thread worker;

    public DownloadInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void addRedirectListener(RedirectListener listener) {
        redirectListeners.add(listener);
    }

    /**
     * Starts or continues the download unless it is running or complete.
     */
    public synchronized void resume() {
        // A Running status with a dead or missing worker, for example a row read back after a
        // restart, falls through and starts a new worker.
        if (status == DownloadStatus.DownloadStatusComplete
                || (status == DownloadStatus.DownloadStatusRunning && worker != null && worker.isAlive())) {
            return;
        }
        changeStatus(DownloadStatus.DownloadStatusRunning);
        final Thread previous = worker;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (previous != null) {
                    try {
                        // Waiting for the old worker keeps two threads from writing the same part
                        // file at once; the old one sees at its next isActive check that it is no
                        // longer current and exits.
                        previous.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                download();
            }
        }, "download-" + id);
        worker.start();
    }

    /**
     * Stops the transfer and keeps the partial file for a later resume.
     */
    public synchronized void pause() {
        if (status == DownloadStatus.DownloadStatusRunning) {
            changeStatus(DownloadStatus.DownloadStatusPause);
        }
    }

    /**
     * Stops the transfer and drops the partial file.
     */
    public synchronized void stop() {
        if (status != DownloadStatus.DownloadStatusComplete) {
            changeStatus(DownloadStatus.DownloadStatusStop);
            // The worker's loop exits on the status change, and with the part file gone the next
            // resume requests the whole file again.
            new File(path + ".part").delete();
            progress = 0;
        }
    }

    private void download() {
        File part = new File(path + ".part");
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            part.getParentFile().mkdirs();
            long done = part.exists() ? part.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            if (done > 0) {
                // Example: with 400 bytes already on disk the header is "bytes=400-".
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            String finalUrl = connection.getURL().toString();
            // The redirect target replaces url, so later resumes go straight to it, and listeners
            // hear of it on this worker thread before the status code is checked.
            if (!finalUrl.equals(url)) {
                url = finalUrl;
                for (RedirectListener listener : redirectListeners) {
                    listener.redirect(this, finalUrl);
                }
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                // the server sends the whole file
                done = 0;
            }
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // For a 206 reply the content length covers only the rest, so the bytes on disk are
            // added: 400 kept plus 600 sent gives 1000, and after 100 more bytes progress is
            // 500*100/1000 = 50. With no length, total is -1 and progress stays unchanged until
            // completion sets 100.
            long total = connection.getContentLength() < 0 ? -1 : connection.getContentLength() + done;
            in = connection.getInputStream();
            out = new FileOutputStream(part, done > 0);
            byte[] buffer = new byte[8192];
            int read;
            while (isActive() && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    // Only a change in whole percent writes to the database, so a download makes
                    // about a hundred progress updates at most.
                    if (percent != progress) {
                        progress = percent;
                        save();
                    }
                }
            }
            out.close();
            out = null;
            // After a pause or stop during the loop the part file is left unrenamed; the rename
            // happens only while this thread is still the running worker.
            if (isActive()) {
                File file = new File(path);
                file.delete();
                part.renameTo(file);
                progress = 100;
                changeStatus(DownloadStatus.DownloadStatusComplete);
            }
        } catch (IOException e) {
            Log.w(TAG, "download failed: " + url, e);
            // A failure while still active becomes Pause, keeping the partial bytes for the next
            // resume; a superseded or stopped worker leaves the status alone.
            if (isActive()) {
                changeStatus(DownloadStatus.DownloadStatusPause);
            }
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean isActive() {
        // Both checks are needed: the status catches pause and stop, the thread test catches a
        // newer worker started by resume.
        return status == DownloadStatus.DownloadStatusRunning && worker == Thread.currentThread();
    }

    private void changeStatus(DownloadStatus status) {
        this.status = status;
        save();
    }

    private void save() {
        SQLiteDatabase database = DownloadServiceImpl.openDatabase();
        // Without a database or an id the state is kept only in memory.
        if (database == null || id == null) {
            return;
        }
        try {
            // Status is stored as its enum ordinal, so reordering DownloadStatus changes what
            // stored rows mean.
            database.execSQL("update download set status=?,progress=? where id=?", new Object[]{status.ordinal(), progress, id});
        } catch (Exception e) {
            Log.w(TAG, "unable to save download " + id, e);
        }
    }
}
