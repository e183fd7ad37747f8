/*
 * Keeps one MultiThreadDownload task per URL in a static Hashtable and runs the tasks on a shared
 * fixed pool. addThead starts a task unless one for that URL is still loading. pause, resume,
 * close and removeThread act on the registry through setPause, and tasks always resume from their
 * temporary file's length. Downloads are saved in a torderio_video folder on external storage,
 * which is created when the class loads. The storage and network checks here are also used by
 * MultiThreadDownload.run.
 */
package com.torderio.videolive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.hp.eos.android.service.DeviceServiceImpl;
import com.torderio.cn.productzone.MainApplication;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MultiThreadLoadUtils {

    /**
     * At most 8 downloads run at once; further tasks wait in the pool's queue.
     */
    public static ExecutorService pool = Executors.newFixedThreadPool(8);

    /**
     * 处理多线程请求队列
     */
    static public Hashtable<String, MultiThreadDownload> allThread = new Hashtable<String, MultiThreadDownload>();

    /** 文件保存目录 */
    private final static File rootFile = new File(Environment.getExternalStorageDirectory()
            .getPath() + "/torderio_video/");

    static {
        // Runs once when the class loads, before any task is built with rootFile.
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
    }

    /**
     * Running tasks stop after their current chunk, and their temporary files stay. Because the
     * map is cleared, a later addThead resumes from each file's length.
     */
    public static void close() {
        Iterator<Map.Entry<String, MultiThreadDownload>> it = allThread.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, MultiThreadDownload> entry = it.next();
            MultiThreadDownload tmp = entry.getValue();
            if (tmp != null) {
                tmp.setPause(true);
            }
        }
        allThread.clear();
    }

    /**
     * If a task for this URL is still loading, only its listener is swapped. Otherwise any old
     * task is paused and a fresh one is built from the temporary file's length and submitted. If
     * the constructor throws, the previous entry, or null, is returned.
     */
    public static MultiThreadDownload addThead(String path, String cname,
            MultiThreadDownload.DownloadListener listener) {
        MultiThreadDownload thread = getThread(path);
        if ((thread == null) || (!thread.isLoading())) {
            try {
                if (thread != null) {
                    thread.setPause(true);
                }
                thread = new MultiThreadDownload(path, cname, listener, rootFile);
                allThread.put(path, thread);
                pool.execute(thread);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            thread.setDownloadListener(listener);
        }
        return thread;
    }

    /**
     * 根据网络状态获取网络类型
     */
    public static int getConnectedType(Context context) {
        // Returns -1 when there is no context or no available active network; otherwise returns a
        // ConnectivityManager type constant.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if ((ni != null) && ni.isAvailable()) {
                return ni.getType();
            }
        }
        return -1;
    }

    public static File getSaveFile() {
        return rootFile;
    }

    public static MultiThreadDownload getThread(String path) {
        return allThread.get(path);
    }

    public static boolean hasLoading() {
        // Returns true only when some task has stopped on an error (isErrorStop); a task that is
        // simply loading does not count.
        if (allThread.size() > 0) {
            Iterator<Map.Entry<String, MultiThreadDownload>> it = allThread.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, MultiThreadDownload> entry = it.next();
                MultiThreadDownload tmp = entry.getValue();
                try {
                    if (tmp.isErrorStop()) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 剩余空间是否满足要求
     * @param requiredSize
     * @return true：够用，false：不够用
     */
    public static boolean isStorageSize(long requiredSize) {
        // Reports enough space whenever storage is not a writable directory or no free-space
        // figure is found. With an unknown length of -1 the check always passes.
        File path = Environment.getExternalStorageDirectory();
        if (!path.isDirectory() || !path.canWrite()) {
            return true;
        }
        Map<String, Object> map = DeviceServiceImpl.getFileInfo(path);
        if (map != null) {
            if (map.containsKey("freeSpace")) {
                long freeSpace = ((Long) map.get("freeSpace")).longValue();
                if (freeSpace < requiredSize) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;

    }

    /**
     * Entries stay in the map, so resume() can rebuild them.
     */
    public static void pause() {
        Iterator<Map.Entry<String, MultiThreadDownload>> it = allThread.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, MultiThreadDownload> entry = it.next();
            MultiThreadDownload tmp = entry.getValue();
            if (tmp != null) {
                tmp.setPause(true);
            }
        }
    }

    /**
     * Called by a task itself on completion; pausing first ensures a still-running task stops
     * reading.
     */
    public static void removeThread(String path) {
        MultiThreadDownload thread = getThread(path);
        if (thread != null) {
            thread.setPause(true);
            allThread.remove(path);
        }
    }

    /**
     * Every entry is paused and replaced by a new task built from the same URL, name and listener,
     * which continues from the temporary file's current length. This includes entries that are
     * still loading.
     */
    public static void resume() {
        Iterator<Map.Entry<String, MultiThreadDownload>> it = allThread.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, MultiThreadDownload> entry = it.next();
            MultiThreadDownload tmp = entry.getValue();
            try {
                tmp.setPause(true);
                tmp = new MultiThreadDownload(tmp.getPath(), tmp.getCname(),
                        tmp.getDownloadListener(), getSaveFile());
                pool.execute(tmp);
                allThread.put(tmp.getPath(), tmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the Context overload but uses the application context; -1 means no available active
     * network.
     */
    public static int getConnectedType() {

        Context mContext = MainApplication.getInstance().getApplicationContext();
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            return mNetworkInfo.getType();
        }
        return -1;
    }
}
