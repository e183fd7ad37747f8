/*
 * Downloads a file from a URL with the system DownloadManager into the public Downloads folder and
 * reports its state to a client over Messenger. It can also open the package installer when the
 * file arrives. onStartCommand reads settings from the start intent and then either stops or calls
 * startDownload, which queues the request, hands the client this service's Messenger and starts a
 * one-second poll. Each poll sends progress, pause, pending or failure codes, and the completion
 * broadcast sends the saved path. The client may send 6 to cancel or 7 to start again.
 */
package mk.download.versionupdate;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mk.download.R;
import mk.download.util.DownloadUrlChecker;

/**
 * The handler is created along with the service on the main thread, so polls, client commands and
 * the completion receiver all run there and share the fields below.
 */
public class DownloadService extends Service {
    /**
     * 下载文件的名字
     */
    private String appName;
    /**
     * 下载链接
     */
    private String downloadUrl;
    /**
     * 是否是对Wifi网络自动更新才下载 （true为是只有在wifi下自动更新）
     */
    private boolean wifiOnly;
    /**
     * 是否是apk文件 （true就是apk文件 会自动进行安装）
     */
    private boolean isApk;
    /**
     * 是否显示dialog
     */
    private boolean showDialog;
    /**
     * 更新主线程的Messenger
     */
    private Messenger clientMessenger;
    /**
     * 更新下载发送Message到主进程的Messenger
     */
    private Messenger serviceMessenger;
    /**
     * 下载 Manager管理下载
     */
    DownloadManager downloadManager;
    /**
     * 下载id
     */
    private long downloadId;
    /**
     * 下载id集合
     */
    private List<Long> downloadIds = new ArrayList<>();
    /**
     * 获取下载进度
     */
    private int progress;
    Cursor cursor;

    // 广播接受者，监听下载是否完成
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        // Registered in startDownload for ACTION_DOWNLOAD_COMPLETE; whichever download finished,
        // checkDownloadStatus looks up only the current downloadId.
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };
    /**
     * Filter on the current downloadId, rebuilt by each startDownload and read by every poll; it
     * is null until the first download is queued.
     */
    private DownloadManager.Query query;

    /**
     * Binding is not supported; clients reach the service only through the start intent and the
     * Messengers exchanged afterwards.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Target of serviceMessenger, so codes from the client arrive here: 0 is the internal
     * one-second poll, 6 cancels and echoes 6 back, and 7 queues another download with the
     * settings of the last start intent.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateProgress();
                    break;
                case 6: // 取消下载
                    cancelDownload();
                    Message message = Message.obtain();
                    message.what = 6;
                    try {
                        if (clientMessenger != null)
                            clientMessenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    startDownload();
                    break;
            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        // 初始化下载管理器
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 初始化Messenger
        serviceMessenger = new Messenger(handler);
        // 解析intent
        parseIntent(intent);
        // && binds tighter than ||, so the service stops when Wi-Fi-only is set and Wi-Fi is off,
        // or whenever the URL checker rejects the link, whatever the network.
        if (!isWifiConnected(this) && wifiOnly || DownloadUrlChecker.isInvalid(downloadUrl)) {
            // 未连接wifi且开启了仅wifi下载选项，或下载链接无效，则停止服务
            stopSelf();
        } else {
            startDownload();
        }
        // START_STICKY asks the system to recreate the service if it is killed; such a restart may
        // pass a null intent, which parseIntent answers with stopSelf.
        return Service.START_STICKY;
    }

    private final String TAG;

    public DownloadService() {
        TAG = "DownloadService";
    }

    /**
     * 解析intent
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            // Missing extras fall back to null for the strings and false for the three flags; the
            // keys must match those used by the component that starts the service.
            appName = intent.getStringExtra("Key_App_Name");
            downloadUrl = intent.getStringExtra("Key_Down_Url");
            wifiOnly = intent.getBooleanExtra("Key_Wifi_open", false);
            isApk = intent.getBooleanExtra("Key_Is_Apk", false);
            showDialog = intent.getBooleanExtra("Key_Is_Show_Dialog", false);
            // Null when the starter passed no Messenger; every send in this class checks for null,
            // so the download still runs with no one listening.
            clientMessenger = intent.getParcelableExtra("activityMessenger");
        } else {
            stopSelf();
        }

    }

    /**
     * 根据下载链接得到下载文件名
     */
    public String getFileName(String url) {
        String name = null;
        if (TextUtils.isEmpty(url)) {
            name = "";
        } else {
            String[] parts = url.split(File.separator);
            if (parts.length > 0) {
                name = parts[parts.length - 1];
            }
        }
        return name;
    }

    private void startDownload() {
        // 获取下载文件的ContentType
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String extensionFromMimeType = singleton
                .getMimeTypeFromExtension(singleton.getMimeTypeFromExtension(downloadUrl));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setMimeType(extensionFromMimeType);
        // 在通知栏中显示，默认就是显示的
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getFileName(downloadUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(appName + getString(R.string.apk_download_loading_tips));
        // The id returned by enqueue is what every later query, the completion check and
        // cancellation act on; each call overwrites it and appends it to downloadIds.
        downloadId = downloadManager.enqueue(request);
        downloadIds.add(downloadId);
        query = new DownloadManager.Query().setFilterById(downloadId);
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The first message to the client carries serviceMessenger in obj, which gives the client
        // the channel through which it later sends 6 or 7.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = serviceMessenger;
        try {
            if (clientMessenger != null)
                clientMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Dropping any queued poll first keeps a repeated start from running two poll chains; the
        // first poll fires one second later.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 检查下载状态
     */
    private void checkDownloadStatus() {
        Log.e("DownloadService", "checkDownloadStatus");
        // Builds a fresh query on downloadId as it stands when the broadcast arrives, not the
        // shared query field.
        DownloadManager.Query query = new DownloadManager.Query();
        // 通过下载的id查找
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // Only STATUS_SUCCESSFUL is acted on here, sending code 2 with the absolute path in obj;
        // every other status is left to the polling loop.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int downSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            Log.e("DownloadService", "status：" + status + "，" + downSize + ":/" + totalSize + "=" + progress);

            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + getFileName(downloadUrl);
                    Log.e("DownloadService", ">>>下载完成" + downloadPath);
                    Toast.makeText(DownloadService.this,getFileName(downloadUrl) + getString(R.string.apk_download_success_install_tips), Toast.LENGTH_SHORT).show();
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = downloadPath;
                    try {
                        if (clientMessenger != null)
                            clientMessenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // 判断是否自动安装
                    if (isApk) {
                        installApk(new File(downloadPath));
                    }
                    break;
            }
        }
    }

    /**
     * apk自动安装
     */
    protected void installApk(File apkFile) {
        if (apkFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("file://" + apkFile.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    // 取消下载
    private void cancelDownload() {
        // Each pass removes the current downloadId from DownloadManager and the first element of
        // downloadIds, since i is back at 0 after every pass; so the loop runs once per recorded
        // id and leaves the list empty. get returns a Long, so remove uses the object overload,
        // not the index one.
        if (downloadManager != null && downloadIds != null) {
            int i = 0;
            while (downloadIds.size() > 0) {
                downloadManager.remove(downloadId);
                downloadIds.remove(downloadIds.get(i));
                i--;
                i++;
            }
        }
    }

    // 更新下载进度
    private void updateProgress() {
        // Without a DownloadManager the poll reports failure (code 3), clears the ids and still
        // schedules another poll a second later.
        if (downloadManager == null) {
            Log.e("DownloadService", ">>>下载失败");
            Message message = Message.obtain();
            message.what = 3;
            try {
                if (clientMessenger != null)
                    clientMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            cancelDownload();
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            // A query that throws is handled the same way: failure code, cancel, reschedule,
            // return.
            try {
                cursor = downloadManager.query(query);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DownloadService", ">>>下载失败");
                Message message = Message.obtain();
                message.what = 3;
                try {
                    if (clientMessenger != null)
                        clientMessenger.send(message);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
                cancelDownload();
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 1000);
                return;
            }

            if (cursor != null && cursor.moveToFirst()) {
                // 判断下载状态
                int status = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                // 已下载大小
                int downSize = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 得到总大小
                int totalSize = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // A zero total is reported as failure and ends polling without rescheduling; it
                // also keeps the division below from dividing by zero.
                if (totalSize == 0) {
                    Log.e("DownloadService", ">>>下载失败");
                    Message message = Message.obtain();
                    message.what = 3;
                    try {
                        if (clientMessenger != null)
                            clientMessenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    cancelDownload();
                    handler.removeMessages(0);
                    return;
                }
                // Whole percent, truncated: 512 of 2048 bytes gives 51200 / 2048 = 25. It is read
                // only by the log line in checkDownloadStatus.
                progress = (downSize * 100) / totalSize;
                cursor.close();
                // Client codes: 4 paused, 5 pending, 1 running with total bytes in arg1 and
                // downloaded bytes in arg2, and 3 failed, which also cancels; success sends
                // nothing here because the completion broadcast covers it.
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        Log.e("DownloadService", ">>>下载暂停");
                        Message pausedMessage = Message.obtain();
                        pausedMessage.what = 4;
                        try {
                            if (clientMessenger != null)
                                clientMessenger.send(pausedMessage);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case DownloadManager.STATUS_PENDING:
                        Log.e("DownloadService", ">>>下载延迟");
                        Message pendingMessage = Message.obtain();
                        pendingMessage.what = 5;
                        try {
                            if (clientMessenger != null)
                                clientMessenger.send(pendingMessage);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        Log.e("DownloadService", ">>>正在下载");
                        Message progressMessage = Message.obtain();
                        progressMessage.what = 1;
                        progressMessage.arg1 = totalSize;
                        progressMessage.arg2 = downSize;
                        try {
                            if (clientMessenger != null)
                                clientMessenger.send(progressMessage);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Log.e("DownloadService", ">>>下载失败");
                        Message failedMessage = Message.obtain();
                        failedMessage.what = 3;
                        try {
                            if (clientMessenger != null)
                                clientMessenger.send(failedMessage);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        cancelDownload();
                        handler.removeMessages(0);
                        break;
                }
                // Polling stops once the counts match, e.g. 2048 of 2048; otherwise the next poll
                // runs in one second.
                if (downSize == totalSize) {
                    handler.removeMessages(0);
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    /**
     * 判断是否连接Wifi
     */
    public static boolean isWifiConnected(Context context) {
        // Looks only at whether the Wi-Fi network itself is connected, not at whichever network is
        // currently active.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi.isConnected();
    }

    private boolean wifiConnected = false;

    /**
     * Reacts to Wi-Fi state broadcasts by acting on the service stored in downloadService, not on
     * the enclosing instance, so that field must be set before a broadcast arrives.
     */
    public class WifiReceiver extends BroadcastReceiver {
        DownloadService downloadService;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only NETWORK_STATE_CHANGED_ACTION is handled, and within it only the DISCONNECTED
            // and CONNECTED states change anything.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    downloadService.wifiConnected = false;
                    // Losing Wi-Fi removes the current download from DownloadManager entirely
                    // rather than pausing it; reconnecting only sets the flag and does not queue
                    // it again.
                    downloadService.downloadManager.remove(downloadService.downloadId);
                    Log.e("DownloadService", "wifi断开");
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    downloadService.wifiConnected = true;
                    Log.e("DownloadService", "wifi连接");
                }
            }
        }
    }
}
