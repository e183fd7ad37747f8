/*
 * Runs the splash screen's startup sequence. After the view model confirms the version, it picks a
 * server environment: a picker dialog in runtime mode, otherwise qa or prod. It then shows the
 * privacy agreement if needed and registers the device with the server, or updates an already
 * stored one. Two flags are shared between the network callbacks and a 10-second timeout. When the
 * timeout fires, start() goes to the main screen if both flags are set, or shows a retry dialog if
 * only the UUID was read. Server error code 100007 on create or update shows a warning dialog that
 * ends the process.
 */
package com.torderio.cn.productzone.ui.activity;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.DeviceApi;
import com.torderio.cn.productzone.databinding.ProgressImageBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.db.LoginResponseProvider;
import com.torderio.cn.productzone.model.device.CreateDeviceRequest;
import com.torderio.cn.productzone.model.device.CreateDeviceResponse;
import com.torderio.cn.productzone.model.device.Device;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.ui.dialog.PrivacyAgreementDialog;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.SplashViewModel;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

@NBSInstrumented
public class SplashActivity extends BaseActivity {
  /**
   * Delay in milliseconds (10 000) between arming the timeout in initLimitShow and the call to
   * start().
   */
  public static final long MAX_SHOW_TIME = 10 * 1000;
  public static String TAG = SplashActivity.class.getSimpleName();
  public NBSTraceUnit _nbs_trace;
  /**
   * The pending timeout, created by initLimitShow and removed by cancelTask; both stay null until
   * the timeout is first armed.
   */
  Handler m_handler;
  Runnable m_handlerTask;
  /**
   * Wall-clock time at which the current timeout was armed.
   */
  public long timer;
  private ProgressImageBinding mBinding;
  private SplashViewModel mViewModel;
  /**
   * UUID from AppUtil, sent as the uuid field of every create or update request; it stays empty
   * until startApp or a retry reads it.
   */
  private String mDeviceId = "";
  /**
   * Set to true only when startApp reads a non-empty UUID; start() and the create error paths show
   * the retry dialog only when this is true.
   */
  private boolean phoneStateCompleted = false;
  /**
   * Set to true when a Device row already exists at startup, or when a create or update call
   * succeeds.
   */
  private boolean deviceIDCompleted = false;
  /**
   * True while the retry dialog is open, so that a second createDeviceIDError call returns without
   * stacking another dialog.
   */
  private boolean dialogShow = false;
  /**
   * First stored Device row, read in startApp; null selects the create path, non-null selects the
   * update path.
   */
  private Device mDevice;
  /**
   * Item tapped in the environment picker; -1 means nothing was tapped, so the saved choice is
   * kept.
   */
  private int curIndex = -1;

  /**
   * With no stored device the server is asked to create one; otherwise the stored id is published
   * app-wide right away and then sent for update, and the update response may replace it.
   */
  private void createOrUpdateDeviceInfo() {
    if (mDevice == null) {
      requestCreateDevice();
    } else {
      MainApplication.getInstance().setDeviceId(mDevice.getDeviceId());
      requestUpdateDevice(mDevice);
    }
  }

  private void initLimitShow() {
    // Removes any earlier pending timeout, so only one call to start() is ever queued; a retry
    // therefore restarts the full 10 seconds.
    if (null != m_handler && null != m_handlerTask) {
      cancelTask();
    }
    timer = System.currentTimeMillis();
    // The handler is bound to the main looper, so start() and any dialog it opens run on the UI
    // thread.
    m_handler = new Handler(getMainLooper());
    m_handlerTask = new Runnable() {
      @Override
      public void run() {
        start();
      }
    };
    m_handler.postDelayed(m_handlerTask, MAX_SHOW_TIME);
  }

  /**
   * Sends the stored device id with a freshly built request through Retrofit's enqueue, so the
   * result arrives later in one of the two callbacks. deviceIDCompleted is already true on this
   * path, so a pending timeout can still navigate if the callbacks do nothing.
   */
  private void requestUpdateDevice(final Device mDevice) {
    DeviceApi.getInstance()
        .updateDeviceId(mDevice.getDeviceId(), getCreateDeviceRequest())
        .enqueue(
            new Callback<UpdateDeviceIdResponse>() {
              @Override
              public void onFailure(Call<UpdateDeviceIdResponse> call, Throwable throwable) {
                // Transport failure: cached update responses and their environment rows are wiped.
                // The flags are left as they are, so after 10 seconds start() still goes to main
                // using the stored device.
                LogUtil.logException(
                    TAG, "requestUpdateDevice onError:" + throwable.getMessage(), throwable);
                try {
                  DbManager.getInstance().deleteAll(UpdateDeviceIdResponse.class);
                  DbManager.getInstance().deleteAll(UpdateDeviceIdResponse.EnvironmentBean.class);
                } catch (Exception exception) {
                  exception.printStackTrace();
                }
              }

              @Override
              public void onResponse(
                  Call<UpdateDeviceIdResponse> call, Response<UpdateDeviceIdResponse> response) {
                // Only HTTP 200 counts as success; every other status is handled by parsing the
                // error body below.
                if (response.code() == 200) {
                  final UpdateDeviceIdResponse source = response.body();
                  UpdateDeviceIdResponse target =
                      DbManager.getInstance().queryFirst(UpdateDeviceIdResponse.class);
                  // With no cached row or an empty body, both tables are cleared, and the body is
                  // saved as the only row if there is one.
                  if (target == null || source == null) {
                    try {
                      DbManager.getInstance().deleteAll(UpdateDeviceIdResponse.class);
                      DbManager.getInstance()
                          .deleteAll(UpdateDeviceIdResponse.EnvironmentBean.class);
                    } catch (Exception exception) {
                      exception.printStackTrace();
                    }
                    if (source != null) {
                      source.save();
                    }
                  } else {
                    // An empty updateUrl replaces the cached row outright. Otherwise the fields
                    // are copied into the existing row and it is updated in place, and the
                    // environment server is copied only when both sides carry an environment
                    // object.
                    if (StringUtils2.isEmpty(source.getUpdateUrl())) {
                      target.delete();
                      source.save();
                    } else {
                      target.setDeviceID(source.getDeviceID());
                      target.setErrorCode(source.getErrorCode());
                      target.setMessage(source.getMessage());
                      target.setClientStatus(source.getClientStatus());
                      target.setUpdateUrl(source.getUpdateUrl());
                      if (target.getEnvironment() != null && source.getEnvironment() != null) {
                        target.getEnvironment().setServer(source.getEnvironment().getServer());
                      }

                      target.update();
                    }
                  }
                  // The id the server returns becomes both the app-wide device id and the stored
                  // Device row's id.
                  if (source != null) {
                    MainApplication.getInstance().setDeviceId(source.getDeviceID());
                    mDevice.setDeviceId(source.getDeviceID());
                    mDevice.update();
                  }
                  // Success sets the flag before onLoad, so a timeout that fires later also sees a
                  // completed device id.
                  deviceIDCompleted = true;
                  if (mViewModel != null) {
                    mViewModel.onLoad();
                  }
                } else {
                  // Cached update responses are cleared before the error body is read. Error code
                  // 100004 drops the stored Device and falls back to creating a new one, and
                  // 100007 shows the exiting warning dialog. Any other code does nothing here, so
                  // the pending timeout navigates, because deviceIDCompleted was already true.
                  Gson gson = new Gson();
                  try {
                    DbManager.getInstance().deleteAll(UpdateDeviceIdResponse.class);
                    DbManager.getInstance().deleteAll(UpdateDeviceIdResponse.EnvironmentBean.class);
                    UpdateDeviceIdResponse updateDeviceIdResponse =
                        NBSGsonInstrumentation.fromJson(
                            gson, response.errorBody().string(), UpdateDeviceIdResponse.class);
                    if (updateDeviceIdResponse != null
                        && updateDeviceIdResponse.getResponseStatus() != null
                        && !StringUtils2.isEmpty(
                            updateDeviceIdResponse.getResponseStatus().getErrorCode())) {
                      if (updateDeviceIdResponse
                          .getResponseStatus()
                          .getErrorCode()
                          .equals("100004")) {
                        // Deleting the Device rows first means the next startApp finds none and
                        // takes the create path instead of retrying the update.
                        DbManager.getInstance().deleteAll(Device.class);
                        requestCreateDevice();
                      } else if (updateDeviceIdResponse
                          .getResponseStatus()
                          .getErrorCode()
                          .equals("100007")) {
                        showWarnDialog(updateDeviceIdResponse.getResponseStatus().getMessage());
                      }
                    }
                  } catch (Exception exception) {
                    exception.printStackTrace();
                  }
                }
              }
            });
  }

  /**
   * Environment picker shown in runtime mode; it cannot be cancelled, so confirming is the only
   * way forward. The index saved under "platform" preselects an item.
   */
  private void showCheckPlatformDialog() {
    //用户之前已经选中的环境
    final int index =
        com.torderio.cn.productzone.util.PreferenceUtil2.getInt2("platform");
    // The label order must match switch cases 0 to 3 below.
    final String[] platformEnvs = new String[] {"Production环境", "QA环境", "DEV环境", "UAT环境"};
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("请选择运行环境");
    builder.setCancelable(false);
    builder.setSingleChoiceItems(
        platformEnvs,
        index,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            curIndex = which;
          }
        });

    builder.setPositiveButton(
        "确定",
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            //用户当前选中的环境
            int envIndex = index;
            if (curIndex >= 0) {
              envIndex = curIndex;
            }

            // Any index outside 0 to 3, such as a missing or invalid saved value, falls back to
            // "prod".
            switch (envIndex) {
              case 0:
                ApiConfig.environment = "prod";
                break;
              case 1:
                ApiConfig.environment = "qa";
                break;
              case 2:
                ApiConfig.environment = "dev";
                break;
              case 3:
                ApiConfig.environment = "uat";
                break;
              default:
                ApiConfig.environment = "prod";
                break;
            }

            // The chosen environment string is written both to preferences and to the
            // LoginResponseProvider store under "PLATFORM".
            com.torderio.cn.productzone.util.PreferenceUtil2.saveString(
                "PLATFORM",
                com.torderio.cn.productzone.api.ApiConfig.environment);
            com.torderio.cn.productzone.db.LoginResponseProvider.insertValue(
                MainApplication.getInstance(),
                "PLATFORM",
                com.torderio.cn.productzone.api.ApiConfig.environment);
            //与之前的环境对比是否一致，不一致重置缓存
            if (curIndex < 0 || index == curIndex) {
              // The environment is unchanged, or nothing was tapped: normal startup continues
              // without clearing anything.
              showPrivacyAgreement();
              return;
            }
            // The environment changed: the database, the session and Glide's disk cache are
            // cleared. Glide requires clearDiskCache to run off the main thread, hence the
            // separate thread.
            com.torderio.cn.productzone.db.DbManager.getInstance().resetDatabase();
            MainApplication.getInstance().clearSession();
            Thread clearCacheThread = new Thread() {
              public void run() {
                com.bumptech.glide.Glide.get(SplashActivity.this).clearDiskCache();
              }
            };
            clearCacheThread.start();
            LoginResponseProvider.clearValue(MainApplication.getInstance(), "device_id");
            // clearAll must run before the saves below; otherwise it would also erase the new
            // index and environment string.
            PreferenceUtil2.clearAll();
            PreferenceUtil2.saveInt("platform", curIndex);
            com.torderio.cn.productzone.util.PreferenceUtil2.saveString(
                "PLATFORM",
                com.torderio.cn.productzone.api.ApiConfig.environment);
            com.torderio.cn.productzone.db.LoginResponseProvider.insertValue(
                MainApplication.getInstance(),
                "PLATFORM",
                com.torderio.cn.productzone.api.ApiConfig.environment);
            // URLs are rebuilt from the environment just set.
            ApiConfig.initUrls();
            try {
              // Waits for the cache clearing to finish before System.exit ends the process, so the
              // clear is not cut short.
              clearCacheThread.join();
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            System.exit(0);
          }
        });
    builder.create().show();
  }

  /**
   * Fatal notice: the timeout is cancelled so start() cannot open a retry dialog over it. The
   * dialog cannot be cancelled or dismissed by touching outside it, and OK ends the process.
   */
  private void showWarnDialog(String message) {
    cancelTask();
    CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this);
    builder.setTitle(message);
    builder.setPositiveButton(
        this.getString(R.string.ok),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            System.exit(0);
          }
        });
    Dialog dialog = builder.create();
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * Called by the timeout. Both flags set goes to main; only the UUID read shows the retry dialog;
   * an empty UUID does nothing, so the splash stays until a dialog or a callback acts.
   */
  private void start() {
    if (isPhoneStateCompleted() && isDeviceIDCompleted()) {
      mViewModel.navigateToMain(null);
    } else if (isPhoneStateCompleted()) {
      createDeviceIDError(getString(R.string.net_no_link));
    }
  }

  /**
   * Arms the timeout before any network call, so the 10 seconds cover the whole device request.
   * For example, on a first run with no Device row, deviceIDCompleted stays false and a create
   * request goes out. If it has not succeeded within 10 seconds and the UUID was non-empty,
   * start() shows the retry dialog.
   */
  private void startApp() {
    int size = DbManager.getInstance().queryAll(LoginResponse.class).size();
    LogUtil.logWarn(MainApplication.TAG, "loginresponse size:" + size);
    LogUtil.logWarn(MainApplication.TAG, "false");
    initLimitShow();
    mDeviceId = AppUtil.getDeviceUuid(SplashActivity.this);

    if (!TextUtils.isEmpty(mDeviceId)) {
      phoneStateCompleted = true;
    }
    mDevice = DbManager.getInstance().queryFirst(Device.class);
    if (mDevice != null) {
      deviceIDCompleted = true;
    }
    //检查是否已有数据，创建或更新设备信息
    createOrUpdateDeviceInfo();
  }

  /**
   * Requires initLimitShow to have run first, since m_handler is dereferenced without a check; the
   * onDestroy caller checks this itself.
   */
  public void cancelTask() {
    LogUtil.logInfo(TAG, "cancelTask");
    m_handler.removeCallbacks(m_handlerTask);
  }

  /**
   * Copies the bundled default_checkin.jpg asset into the torderio_image folder on external
   * storage. It runs on a background thread and only when the file is not already there; an
   * IOException is printed and otherwise ignored.
   */
  public void copyDefaultFile() {
    String path =
        Environment.getExternalStorageDirectory().getPath()
            + File.separator
            + "torderio_image";
    File file = new File(path + File.separator + "default_checkin.jpg");
    if (!file.exists())
      new Thread(
              new Runnable() {
                @Override
                public void run() {
                  try {
                    StorageUtil.copyAssetToFile(
                        "default_checkin.jpg",
                        Environment.getExternalStorageDirectory().getPath()
                            + File.separator
                            + "torderio_image");
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                }
              })
          .start();
  }

  /**
   * Retry dialog. dialogShow stops a second one from stacking, and with no parent activity the
   * splash itself hosts it. Cancel closes the splash. Retry reads the UUID again, asks the server to create a
   * device and restarts the timer.
   */
  public void createDeviceIDError(String message) {
    if (dialogShow) {
      return;
    }
    // Stops the timeout, so start() cannot fire while the user decides.
    cancelTask();
    CommonDialog.AlertDialogBuilder builder =
        new CommonDialog.AlertDialogBuilder(getParent() != null ? getParent() : this);
    builder.setTitle(message);
    builder.setNegativeButton(
        this.getString(R.string.cancel),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
          }
        });
    builder.setPositiveButton(
        this.getString(R.string.try_again),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Retry re-reads the UUID and always goes through create, even if a Device row was
            // stored. It clears the guard before re-arming the timeout, so that a later failure
            // can open the dialog again.
            mDeviceId = AppUtil.getDeviceUuid(SplashActivity.this);
            requestCreateDevice();
            dialogShow = false;
            initLimitShow();
          }
        });
    Dialog dialog = builder.create();
    dialog.setCancelable(false);
    dialog.show();
    // The guard is set only after show(), so it marks a dialog that is actually open.
    dialogShow = true;
  }

  /**
   * Builds the create and update body from the app name and version, the manufacturer, the model,
   * mDeviceId, the screen size, and the OS name and version. It also stores the version in
   * MainApplication.appVersion as a side effect, and the push token is always the fixed literal
   * "pushToken".
   */
  public CreateDeviceRequest getCreateDeviceRequest() {

    CreateDeviceRequest createDeviceRequest = new CreateDeviceRequest();

    CreateDeviceRequest.AppBean appBean = new CreateDeviceRequest.AppBean();

    appBean.setName(MainApplication.appName);
    LogUtil.logInfo(MainApplication.TAG, "AppUtils.getAppVersionName(this):" + AppUtil.getConfigVersion(this));
    appBean.setVersion(AppUtil.getConfigVersion(this));
    MainApplication.appVersion = AppUtil.getConfigVersion(this);

    createDeviceRequest.setApp(appBean);

    CreateDeviceRequest.DevBean devBean = new CreateDeviceRequest.DevBean();

    devBean.setManufacturer(AppUtil.getManufacturer());
    devBean.setModel(AppUtil.getDeviceModel());
    devBean.setUuid(mDeviceId);
    devBean.setResWidth(ScreenUtils.getScreenWidth(this));
    devBean.setResHeight(ScreenUtils.getScreenHeight(this));

    createDeviceRequest.setDev(devBean);

    CreateDeviceRequest.OsBean osBean = new CreateDeviceRequest.OsBean();

    osBean.setName(AppUtil.getPlatformName());
    String ver = AppUtil.getOsVersion();
    // For example, an OS version of "p" becomes "P" and is sent as "9", while "10" passes
    // unchanged; a null or empty value is sent as is.
    if (StringUtils2.isNotEmpty(ver) && ver.toUpperCase().equals("P")) {
      osBean.setVersion("9"); // 安卓9切了字母
    } else {
      osBean.setVersion(ver);
    }

    createDeviceRequest.setOs(osBean);

    CreateDeviceRequest.PushBean pushBean = new CreateDeviceRequest.PushBean();
    pushBean.setPushToken("pushToken");

    createDeviceRequest.setEnv(pushBean);
    LogUtil.logInfo(TAG, "getDeviceInfo params:" + createDeviceRequest);
    return createDeviceRequest;
  }

  public boolean isDeviceIDCompleted() {
    return deviceIDCompleted;
  }

  public boolean isPhoneStateCompleted() {
    return phoneStateCompleted;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // Tracing starts before super.onCreate so the whole creation is measured; activityCreateEndIns
    // at the end closes it.
    com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(SplashActivity.class.getName());

    super.onCreate(savedInstanceState);

    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

    mViewModel = new SplashViewModel(this);
    mBinding.setViewModel(mViewModel);
    // Seeds the view model's progress visibility from the progress bar's initial visibility in the
    // layout.
    mViewModel.progressVisibility.set(mBinding.progressBar.getVisibility());

    // Everything after layout runs from this callback. Runtime mode opens the environment picker;
    // QA status, or failing that prod, is saved directly to both stores, followed by the privacy
    // step.
    mViewModel.confirmVersion(
        new SplashViewModel.ClickSureListener() {
          @Override
          public void clickSure() {
            copyDefaultFile();
            if (AppUtil.isRuntimeOn(SplashActivity.this)) {
              showCheckPlatformDialog();
            } else if (AppUtil.isQaStatusOn(SplashActivity.this)) {
              PreferenceUtil2.saveString("PLATFORM", "qa");
              LoginResponseProvider.insertValue(MainApplication.getInstance(), "PLATFORM", "qa");
              showPrivacyAgreement();
            } else {
              PreferenceUtil2.saveString("PLATFORM", "prod");
              LoginResponseProvider.insertValue(MainApplication.getInstance(), "PLATFORM", "prod");
              showPrivacyAgreement();
            }
          }
        });

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onDestroy() {
    // The null check keeps cancelTask from running when no timeout was ever armed, for example
    // when the user leaves before agreeing.
    if (null != m_handler && null != m_handlerTask) {
      cancelTask();
    }
    super.onDestroy();
    // Tells the view model to skip navigation once the activity is destroyed.
    mViewModel.setSkipNavigation(true);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the permission result on to the dispatcher, which matches it by request code and
    // calls initLocation or onInitLocationDenied.
    SplashActivityPermissionsDispatcher.onRequestPermissionsResult(
        this, requestCode, grantResults);
  }

  /**
   * Creates the device through an Rx observable subscribed via CacheHelper. Either onNext or
   * onError ends the attempt, and onCompleted does nothing.
   */
  public void requestCreateDevice() {

    CacheHelper.getInstance()
        .subscribe(
            DeviceApi.getInstance().createDevice(getCreateDeviceRequest()),
            new rx.Observer<CreateDeviceResponse>() {
              @Override
              public void onError(Throwable throwable) {
                LogUtil.logException(
                    TAG, "requestCreateDevice onError:" + throwable.getMessage(), throwable);
                // For an HTTP error, the JSON error body is parsed. Code 100007 shows the exiting
                // warning; any other code, no code, or a parse failure shows the retry dialog, but
                // only if the UUID was read.
                if (throwable instanceof HttpException) {
                  HttpException httpException = (HttpException) throwable;
                  Gson gson = new Gson();
                  try {
                    CreateDeviceResponse createDeviceResponse =
                        NBSGsonInstrumentation.fromJson(
                            gson,
                            httpException.response().errorBody().string(),
                            CreateDeviceResponse.class);

                    if (createDeviceResponse != null
                        && createDeviceResponse.getResponseStatus() != null
                        && !StringUtils2.isEmpty(
                            createDeviceResponse.getResponseStatus().getErrorCode())) {
                      if (createDeviceResponse
                          .getResponseStatus()
                          .getErrorCode()
                          .equals("100007")) {
                        showWarnDialog(createDeviceResponse.getResponseStatus().getMessage());
                      } else {
                        if (phoneStateCompleted) {
                          createDeviceIDError(getString(R.string.net_no_link));
                        }
                      }
                    } else {
                      if (phoneStateCompleted) {
                        createDeviceIDError(getString(R.string.net_no_link));
                      }
                    }

                  } catch (Exception exception) {
                    exception.printStackTrace();
                    if (phoneStateCompleted) {
                      createDeviceIDError(getString(R.string.net_no_link));
                    }
                  }
                } else {
                  // For a non-HTTP failure such as no connectivity, the retry dialog is also gated
                  // on the UUID having been read.
                  if (phoneStateCompleted) {
                    // show net error dialog;
                    createDeviceIDError(getString(R.string.net_no_link));
                  }
                }
              }

              @Override
              public void onNext(CreateDeviceResponse createDeviceResponse) {
                // A non-empty device id is published app-wide and saved as a new Device row, so
                // the next launch takes the update path.
                if (createDeviceResponse != null
                    && !TextUtils.isEmpty(createDeviceResponse.getDeviceID())) {
                  LogUtil.logInfo(TAG, "requestCreateDevice onNext:" + createDeviceResponse);
                  MainApplication.getInstance().setDeviceId(createDeviceResponse.getDeviceID());
                  Device device = new Device();
                  device.setDeviceId(createDeviceResponse.getDeviceID());
                  device.save();
                  // Update details are cached as an UpdateDeviceIdResponse only when the server
                  // sent an updateUrl.
                  if (!StringUtils2.isEmpty(createDeviceResponse.getUpdateUrl())) {
                    UpdateDeviceIdResponse source = new UpdateDeviceIdResponse();
                    source.setDeviceID(createDeviceResponse.getDeviceID());
                    source.setErrorCode(createDeviceResponse.getErrorCode());
                    source.setMessage(createDeviceResponse.getMessage());
                    source.setClientStatus(createDeviceResponse.getClientStatus());
                    source.setUpdateUrl(createDeviceResponse.getUpdateUrl());
                    if (source.getEnvironment() != null && createDeviceResponse.getEnvironment() != null) {
                      source.getEnvironment().setServer(createDeviceResponse.getEnvironment().getServer());
                    }
                    source.save();
                  }
                  // The flag is set before onLoad, and then the "FOREGROUND" state is reported
                  // through onChangePosition.
                  deviceIDCompleted = true;
                  if (mViewModel != null) {
                    mViewModel.onLoad();
                  }
                  onChangePosition("FOREGROUND");
                } else {
                  // An empty or missing device id shows the retry dialog with the busy message,
                  // whatever the UUID flag says.
                  createDeviceIDError(getString(R.string.net_busy));
                }
              }

              @Override
              public void onCompleted() {}
            });
  }

  @Override
  public void setStatusBarStyle() {
    // Makes the status bar translucent with light-mode icons.
    StatusBarCompat.translucentStatusBar(this, true);
    StatusBarCompat.setStatusBarLightMode(this);
  }

  /** 同意隐私政策后再开启app */
  public void showPrivacyAgreement() {
    // The agreement dialog appears only when no device id is set app-wide and the agreement was
    // never accepted; otherwise the app starts at once. Accepting stores true and calls startApp,
    // and rejecting closes the splash.
    if (TextUtils.isEmpty(MainApplication.getInstance().getDeviceID())
        && !PreferenceUtil2.getBoolean2("USER_AGREEMENT_RESULT")) {
      PrivacyAgreementDialog.Builder privacyAgreementDialog =
          new PrivacyAgreementDialog.Builder(SplashActivity.this);
      privacyAgreementDialog.setConfirmClick(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              NBSActionInstrumentation.onClickEventEnter(v, this);
              PreferenceUtil2.saveBoolean("USER_AGREEMENT_RESULT", true);
              startApp();
              NBSActionInstrumentation.onClickEventExit();
            }
          });
      privacyAgreementDialog.setRejectClick(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              NBSActionInstrumentation.onClickEventEnter(v, this);
              finish();
              NBSActionInstrumentation.onClickEventExit();
            }
          });
      privacyAgreementDialog.create();
    } else {
      startApp();
    }
  }

  /**
   * Called by the dispatcher when the location permissions are held or granted.
   */
  public void initLocation() {
  }

  /**
   * Called by the dispatcher when the location permissions are denied.
   */
  public void onInitLocationDenied() {
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Reports the key press to the tracing instrumentation, then keeps the default key handling.
    com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode,SplashActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {

    // These lifecycle overrides only wrap the super calls with tracing begin and end calls and add
    // no behaviour of their own.
    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(SplashActivity.class.getName());
    super.onRestart();
    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {

    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(SplashActivity.class.getName());
    super.onResume();
    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {

    NBSApplicationStateMonitor.getInstance().activityStarted(SplashActivity.class.getName());
    super.onStart();
    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {

    // Reports the stop to the application state monitor before the superclass handles it.
    NBSApplicationStateMonitor.getInstance().activityStopped(SplashActivity.class.getName());
    super.onStop();
  }
}
