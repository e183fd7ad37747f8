/*
 * Downloads an installer file with OkHttp and drives an optional progress dialog and install step
 * from the activity's main thread. Builder collects the settings. download() checks for WiFi and
 * either starts at once or asks first, startDownload() validates the URL and picks the target
 * path, and startDownloadTask() enqueues the request. Background network callbacks never touch
 * views; they send numbered messages (0 start, 1 progress, 2 success, 3 failure) to one Handler,
 * which updates the dialog and calls the DownloadCallback. The handler shares the dialog view
 * fields with the retry and install buttons.
 */
package app.download.versionupdate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import mk.download.R;
import com.torderio.cn.productzone.ui.dialog.CommonDialog;
import mk.download.common.DebugLogger;
import mk.download.common.FileUtils;
import mk.download.common.StorageUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@NBSInstrumented
public class VersionDownloadHelper
{
  /**
   * Package-private so ShowWifiDialogTask can build dialogs on it; its main looper also backs the
   * handler.
   */
  Activity activity;

  /**
   * 文件保存名称，带后缀
   */
  private String fileName = "";

  /**
   * 下载地址
   */
  private String url = "";

  /**
   * 应用名称
   */
  private String appName = "";

  /**
   * 下载成功后是否立即跳转安装
   */
  private boolean showDialog = false;
  /**
   * 下载时是否显示下载进度对话框
   */
  private boolean showNotification = false;
  /**
   * 对话框
   */
  private CommonDialog dialog;

  /**
   * 标题
   */
  private TextView titleView;
  /**
   * 安装
   */
  private TextView installView;
  /**
   * 重试
   */
  private TextView retryView;
  /**
   * 下载进度
   */
  private ProgressBar progressBar;
  /**
   * 下载回调
   */
  private DownloadCallback callback;
  /**
   * 下载网络信息
   */
  private Request request;
  /**
   * 构造对象
   */
  private OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
  private Request.Builder requestBuilder = new Request.Builder();
  /**
   * 线程处理器
   */
  private Handler handler;

  /**
   * Keeps the progress interceptor from being added again to the shared clientBuilder on retry,
   * which would wrap the body twice and double the progress messages.
   */
  private boolean interceptorAdded;

  /**
   * Set by the success message and read by the install button, so install works only after a
   * successful download.
   */
  private String downloadedPath;

  /**
   * Chosen in startDownload and reused unchanged by retries.
   */
  private String filePath;

  private VersionDownloadHelper(Builder builder)
  {
    //初始化UI相关集合信息
    this.activity = builder.activity;
    this.fileName = builder.fileName;
    this.url = builder.url;
    this.appName = builder.appName;
    boolean wifiOnly = builder.wifiOnly;
    this.showDialog = builder.showDialog;
    this.showNotification = builder.showNotification;
    // Bound to the main looper, so every view update and callback below runs on the UI thread,
    // whatever thread OkHttp sends from.
    this.handler = new Handler(this.activity.getMainLooper())
    {
      public void handleMessage(Message msg)
      {
        super.handleMessage(msg);
        switch (msg.what)
        {
          //显示进度框
          case 0:
            // startDownload stores callback before any start message can be sent.
            callback.onStart();
            if (showNotification)
            {
              // Only a dialog that is missing or not showing is built fresh; one already showing,
              // as on retry, just gets its title reset.
              if (dialog == null)
              {
                showDownloadDialog(activity);
              }
              else if (!dialog.isShowing())
              {
                showDownloadDialog(activity);
              }
              else
              {
                titleView.setText(String.format("%s%s", new Object[]{appName, activity.getString(R.string.apk_download_loading_tips)}));
              }
            }
            break;
          //进度更新
          case 1:
            // Progress reaches callback.onProgress only when showNotification is on, and it is
            // given as a percent out of 100 rather than as bytes.
            ProgressInfo progressInfo = (ProgressInfo) msg.obj;
            if (showNotification && progressInfo != null)
            {
              // All four view fields are set together in showDownloadDialog, so a non-null
              // titleView means installView, retryView and progressBar exist too.
              if (titleView != null)
              {
                installView.setVisibility(View.GONE);
                retryView.setVisibility(View.GONE);
                titleView.setText(String.format("%s%s(%d%%)", new Object[]{appName, activity.getString(R.string.apk_download_loading_tips), Integer.valueOf(progressInfo.getPercent())}));
              }
              if (progressBar != null)
              {
                progressBar.setProgress(progressInfo.getPercent());
              }
              if (callback != null)
              {
                callback.onProgress(progressInfo.getPercent(), 100L);
              }
            }
            break;
          //下载成功
          case 2:
            // Stored before the showNotification check so the install button can use it later.
            downloadedPath = (String) msg.obj;
            if (showNotification)
            {
              if (titleView != null)
              {
                installView.setVisibility(View.VISIBLE);
                retryView.setVisibility(View.GONE);
                titleView.setText(String.format("%s%s(100%%)", new Object[]{appName, activity.getString(R.string.apk_download_loading_success_tips)}));
                progressBar.setProgress(100);
              }
              // Automatic install needs both showNotification and showDialog; callback.onSuccess
              // runs in every case.
              if (showDialog)
              {
                installApk(activity, new File(downloadedPath));
              }
            }
            callback.onSuccess(downloadedPath);
            break;
          //下载失败，允许重新下载
          case 3:
            Log.e("VersionDownloadHelper", "下载失败");
            if (showNotification)
            {
              // The retry button shown here reruns startDownloadTask with the same request and
              // path.
              if (titleView != null)
              {
                installView.setVisibility(View.GONE);
                retryView.setVisibility(View.VISIBLE);
                titleView.setText(String.format("%s%s(0%%)", new Object[]{appName, activity.getString(R.string.apk_download_loading_fail_tips)}));
              }
            }
            if (callback != null)
            {
              callback.onFailure();
            }
            break;
          default:
            break;
        }
      }
    };
  }

  /**
   * 开始下载，非WIFI网络时先弹窗确认
   *
   * @param callback 下载回调
   */
  public void download(DownloadCallback callback)
  {
    // The request is built once per download() call; the WiFi prompt and later retries reuse it.
    request = requestBuilder.url(url).addHeader("Accept-Encoding", "identity").build();
    // Without WiFi the prompt is posted to the main thread, and startDownload runs only if the
    // user confirms.
    if (isWifiConnected(activity))
    {
      //如果当前是wifi网络，直接开启下载流程
      startDownload(callback);
    }
    else
    {
      //如果当前有其他网络，提示是否需要开启下载
      this.handler.post(new ShowWifiDialogTask(this, callback));
    }
  }

  boolean wifiConfirmed;

  final void startDownload(DownloadCallback callback)
  {
    this.callback = callback;
    // A null or malformed URL is reported in a dialog whose OK button calls onFailure, and no
    // request is made.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && (this.url == null || !Patterns.WEB_URL.matcher(this.url).matches()))
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(activity);
          builder.setMessage(activity.getString(R.string.apk_url_error_tips));
          builder.setPositiveButton(activity.getString(R.string.apk_sure_btn_txt), new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              VersionDownloadHelper.this.callback.onFailure();
              dialog.cancel();
            }
          });
          builder.create().show();
        }
      });
      return;
    }
    // When fileName is given, it is used as the whole path and is not joined to the download dir.
    // Otherwise the name comes from appName, e.g. download dir + Shop + .apk, or from the current
    // time in milliseconds when appName is empty too.
    if (DebugLogger.isEmpty(this.fileName))
    {
      if (DebugLogger.isEmpty(this.appName))
      {
        this.filePath = (StorageUtils.getDownloadDir() + System.currentTimeMillis() + ".apk");
      }
      else
      {
        this.filePath = (StorageUtils.getDownloadDir() + this.appName + ".apk");
      }
    }
    else
    {
      this.filePath = this.fileName;
    }
    startDownloadTask();
  }

  private void showDownloadDialog(final Activity hostActivity)
  {
    View convertView = LayoutInflater.from(hostActivity).inflate(R.layout.layout_download_pop, null);
    CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(hostActivity);
    this.titleView = ((TextView) convertView.findViewById(R.id.title));
    this.installView = ((TextView) convertView.findViewById(R.id.install));
    this.retryView = ((TextView) convertView.findViewById(R.id.retry));
    this.progressBar = ((ProgressBar) convertView.findViewById(R.id.progressBar));
    this.titleView.setText(String.format("%s%s", new Object[]{this.appName, hostActivity.getString(R.string.apk_download_loading_tips)}));
    this.progressBar.setMax(100);
    this.installView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Does nothing until a success message has stored downloadedPath.
        if (!DebugLogger.isEmpty(downloadedPath))
        {
          installApk(hostActivity, new File(downloadedPath));
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    this.retryView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        retryView.setVisibility(View.GONE);
        // Hides retry at once so a second tap cannot start another request while this one runs.
        startDownloadTask();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    this.dialog = builder.create(convertView);
    // Neither the back key nor an outside tap closes the dialog, so it stays up for the retry and
    // install buttons.
    this.dialog.setCanceledOnTouchOutside(false);
    this.dialog.setCancelable(false);
    this.dialog.show();
  }

  private void startDownloadTask()
  {
    if (!interceptorAdded)
    {
    interceptorAdded = true;
    this.clientBuilder.addNetworkInterceptor(new Interceptor()
    {
      public Response intercept(Chain chain) throws IOException
      {
        // Replaces the body with a ProgressResponseBody whose reports become message 1 on the
        // handler.
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new ProgressListener()
        {
          public void onProgressChanged(ProgressInfo progressInfo)
          {
            Message msg = Message.obtain();
            msg.obj = progressInfo;
            msg.what = 1;
            handler.sendMessage(msg);
          }
        })).build();
      }
    });
    }
    // enqueue runs the request off the main thread, so both callbacks below reach the UI only
    // through handler messages.
    NBSOkHttp3Instrumentation.builderInit(this.clientBuilder).newCall(this.request).enqueue(new Callback()
    {
      public void onFailure(Call call, IOException e)
      {
        Message msg = Message.obtain();
        msg.what = 3;
        handler.sendMessage(msg);
      }

      public void onResponse(Call call, Response response) throws IOException
      {
        // Only status 200 counts as success; any other code, including other 2xx codes, closes the
        // body and reports failure.
        if (response.code() == 200)
        {
          InputStream inputStream = response.body().byteStream();
          // Reading the body while writing the file is what drives the progress messages; a false
          // result becomes message 3.
          if (FileUtils.writeToFile(filePath, inputStream))
          {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = filePath;
            handler.sendMessage(msg);
          }
          else
          {
            Message msg = Message.obtain();
            msg.what = 3;
            handler.sendMessage(msg);
          }
        }
        else
        {
          response.body().close();
          Message msg = Message.obtain();
          msg.what = 3;
          handler.sendMessage(msg);
        }
      }
    });
    // The start message is sent after the call is queued; the handler shows the dialog when it
    // processes it.
    handler.sendEmptyMessage(0);
  }

  /**
   * 跳转到系统安装apk应用
   */
  private void installApk(Activity activity, File file)
  {
    // A missing file is ignored without any message to the user.
    if (!file.exists())
    {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Uri uri;
    // From Android 7, file URIs cannot be shared with other apps, so a FileProvider URI with read
    // permission is used. Its authority, the package name + .fileprovider, must match a provider
    // declared in the manifest.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    {
      uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    else
    {
      uri = Uri.fromFile(file);
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    activity.startActivity(intent);
  }

  /**
   * Returns true only when the WiFi network is connected; a connected mobile network counts as not
   * WiFi.
   */
  private static boolean isWifiConnected(Context context)
  {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    if (wifiInfo.isConnected())
    {
      return true;
    }
    return false;
  }

  /**
   * Collects the download settings; every setter returns the same Builder, so calls can be chained
   * before build().
   */
  public static class Builder
  {
    /**
     * 文件保存名称，带后缀
     */
    private String fileName = "";
    /**
     * 下载地址
     */
    private String url = "";
    /**
     * 应该只允许在WIFI网络下载，默认false
     */
    private boolean wifiOnly = false;
    /**
     * 应用名称
     */
    private String appName = "";
    /**
     * 下载成功后是否立即跳转安装
     */
    private boolean showDialog = false;

    private boolean showNotification = false;

    private Activity activity;

    public Builder(Activity activity)
    {
      this.activity = activity;
    }

    /**
     * 应用名称
     *
     * @param appName
     * @return
     */
    public Builder setAppName(String appName)
    {
      this.appName = appName;
      return this;
    }

    /**
     * 下载地址
     *
     * @param url
     * @return
     */
    public Builder setUrl(String url)
    {
      this.url = url;
      return this;
    }

    /**
     * 下载成功后立即跳转安装，默认“否”
     *
     * @param showDialog
     * @return
     */
    public Builder setShowDialog(boolean showDialog)
    {
      this.showDialog = showDialog;
      return this;
    }

    /**
     * 下载时显示进度对话框，默认“否”
     *
     * @param showNotification
     * @return
     */
    public Builder setShowNotification(boolean showNotification)
    {
      this.showNotification = showNotification;
      return this;
    }

    /**
     * 生成下载管理器
     *
     * @return
     */
    public VersionDownloadHelper build()
    {
      return new VersionDownloadHelper(this);
    }
  }
}
