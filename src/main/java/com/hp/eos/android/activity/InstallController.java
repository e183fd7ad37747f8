/*
 * Installs the built-in mobility apps into the sandbox's storage at startup and responds to the
 * sandbox's lifecycle callbacks. install() first moves the data folder over from a previously
 * recorded root, then decides from a database flag and a per-version preference whether to
 * reinstall, and finally scans the installed apps. A reinstall runs the before, do and after
 * hooks. The do step either writes the apps through the sandbox's prepackaged-file manager or
 * unpacks a zip. For the zip, it reads apps.list and the manifests, asks the server for one skin
 * per app, and copies each needed entry to every path its manifest lists. The
 * "appsbuildin"+version flag in the system database and the root-path preferences are the state
 * shared between runs; the class also registers services, shows error dialogs and offers an
 * environment chooser.
 */
package com.hp.eos.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.SystemConfig;
import com.hp.eos.android.data.EOSMap;
import com.hp.eos.android.database.SystemDatabase;
import com.hp.eos.android.exception.InitializeException;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.ESRegistry;
import com.hp.eos.android.service.IService;
import com.hp.eos.android.service.LUA_BeaconService;
import com.hp.eos.android.service.LUA_ContactsServiceImpl;
import com.hp.eos.android.service.LUA_DeviceInfoService;
import com.hp.eos.android.service.LUA_DocumentPreviewServiceImpl;
import com.hp.eos.android.service.LUA_EmailServiceImpl;
import com.hp.eos.android.service.LUA_FileService;
import com.hp.eos.android.service.LUA_ImageServiceImpl;
import com.hp.eos.android.service.LUA_LocalNotificationService;
import com.hp.eos.android.service.LUA_LocaleService;
import com.hp.eos.android.service.LUA_LocationServiceImpl;
import com.hp.eos.android.service.LUA_MP3Service;
import com.hp.eos.android.service.LUA_PhotoServiceImpl;
import com.hp.eos.android.service.LUA_PresentationService;
import com.hp.eos.android.service.LUA_ZBarService;
import com.hp.eos.android.service.appmanagement.AppManagementServiceImpl;
import com.mk.push.utils.CLog;
import com.hp.eos.android.utils.PerfHelper;
import com.hp.eos.android.utils.SysInfo;
import com.hp.eos.android.view.ProgressMonitor;
import com.hp.eos.prepkg.reader.PrepkgFileManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the sandbox's lifecycle listener, its install listener and its progress monitor all at
 * once; because the monitor methods here are empty, progress reported to this instance is dropped.
 */
public class InstallController implements GlobalSandbox.RuntimeContextListener,
        GlobalSandbox.InitializeListener, ProgressMonitor {
    public static final String TAG = "InstallController";

    /**
     * Size of the chunk read from each zip entry and written to all of that entry's target files.
     */
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    private Context mContext;

    public GlobalSandbox globalSandbox;

    /**
     * Supplies the host-specific steps: environment setup, widgets, global services, resources,
     * Lua pages and error handling. onSystemStop sets it to null.
     */
    private InstallControllCallBack controllCallBack;

    /**
     * Environment choice dialog built by askForEnv; onSystemStop dismisses it if it is still
     * showing.
     */
    public Dialog dialog;

    /**
     * Preference key prefix; the storage home is appended and the value is the absolute root base
     * where apps were last installed, read by install() to migrate the data folder.
     */
    public static final String CURRENT_ROOT_PATH_KEY = "current_root_path_key";

    /**
     * Preference key prefix; app version and storage home are appended, and a missing value for
     * the current pair forces a reinstall of the built-in apps.
     */
    public static final String CURRENT_VERSION_ROOT_PATH_KEY = "current_version_root_path_key";

    public final boolean reInstallCacheModel = true;

    /**
     * Registers itself with the sandbox so the initialize, start, stop and install callbacks below
     * reach this instance.
     */
    public InstallController(Context activity, GlobalSandbox globalSandbox,
                             InstallControllCallBack controllCallBack) {
        this.mContext = activity;
        this.controllCallBack = controllCallBack;
        this.globalSandbox = globalSandbox;
        globalSandbox.addListener(this);
    }

    /**
     * Needs globalSandbox.config and systemDatabase to be set. Install errors are shown in a
     * dialog instead of being thrown, although the signature allows InitializeException.
     */
    public void install() throws InitializeException {
        SystemDatabase systemDatabase = globalSandbox.systemDatabase;
        SystemConfig config = globalSandbox.config;
        AssetManager asset = mContext.getAssets();

        // If a root was recorded for this storage home and differs from the current root base, the
        // data folder moves to the new root. The old folder sits under recordedPath/storageHome
        // and the new one under getRoot(). The folder is ".data" in prod storage mode and "data"
        // otherwise.
        String fullPathStr = PerfHelper.getStringData(CURRENT_ROOT_PATH_KEY + config.getStorageHome());
        if (!StringUtils.isEmpty(fullPathStr)) {
            if(!fullPathStr.equals(this.globalSandbox.getRootBase().getAbsolutePath())){
                String envStr = config.isStorageProdMode() ? "/.data" : "/data";
                File lastEnvDir = new File(fullPathStr, config.getStorageHome()+envStr);
                if(lastEnvDir.exists()) {
                    File curEnvDir = new File(this.globalSandbox.getRoot(), (config.isStorageProdMode() ? "/.data" : "/data"));
                    if(curEnvDir.exists()) {
                        try {
                            // An existing folder at the destination is removed first so the move
                            // does not collide; a failed delete is only logged and the move is
                            // still attempted.
                            FileUtils.deleteDirectory(curEnvDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        FileUtils.moveDirectory(lastEnvDir, curEnvDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // Boolean.valueOf gives false for a null or any value other than "true" (case ignored).
        // For app version 2.0 the key read is "appsbuildin2.0".
        boolean installed = Boolean.valueOf(systemDatabase.loadString("appsbuildin" + config.getAppVersion()));
        String fullPathWithVersion = PerfHelper.getStringData(CURRENT_VERSION_ROOT_PATH_KEY + config.getAppVersion()+config.getStorageHome());
        // A missing per-version root entry means this version has not installed under this storage
        // home yet, so the database flag is overridden and a reinstall happens.
        if (StringUtils.isEmpty(fullPathWithVersion)) {
            installed = false;
            Log.d(TAG, "Reinstall buildin apps when app version changed.");
        }

        EOSMap deviceInfo = createDeviceInfo(mContext, config, globalSandbox);

        if (!installed) {
            // The per-version root is recorded before installing, whatever the outcome; only the
            // database flag written on success shows a finished install.
            PerfHelper.setInfo(CURRENT_VERSION_ROOT_PATH_KEY + config.getAppVersion()+config.getStorageHome(), this.globalSandbox.getRootBase().getAbsolutePath());
            try {
            	installBuiltInApps(this.globalSandbox, asset,deviceInfo, this, this);
                Log.d(TAG, "Start to scan apps from the storage and installing");
                this.globalSandbox.scanApps();
            } catch (InitializeException ex) {
                ex.printStackTrace();
                onInitializeException(ex);
            }
        } else {
            Log.d(TAG, "Start to scan apps from the storage.");
            this.globalSandbox.scanApps();
        }
    }

    /**
     * Fills the sandbox's shared "$deviceInfo" map in place and returns that same map;
     * calculateSkins later reads its device, os and framework entries.
     */
    private static EOSMap createDeviceInfo(Context context, SystemConfig systemConfig, GlobalSandbox globalSandbox) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Compile the information of device for setting.
        EOSMap deviceInfo = globalSandbox.getMap("$deviceInfo");
        // getDeviceId can return nothing, in which case the secure ANDROID_ID setting is used as
        // the uuid instead.
        String deviceId = tm.getDeviceId();
        if(StringUtils.isEmpty(deviceId)){
            ContentResolver cr = context.getContentResolver();
            String androidId = Settings.Secure.getString(cr,Settings.Secure.ANDROID_ID);
            deviceId = androidId;
        }
        deviceInfo.put_value("device.uuid", deviceId);
        deviceInfo.put_value("device.model", Build.MODEL);
        deviceInfo.put_value("device.type", "Mobile");
        deviceInfo.put_value("device.manufacturer", Build.MANUFACTURER);
        deviceInfo.put_value("device.networkType", SysInfo.getNetName(tm.getNetworkType()));
        // Screen resolution: width and height
        deviceInfo.put_value("device.resolutionWidth",
                dm.widthPixels + "");
        deviceInfo.put_value("device.resolutionHeight",
                dm.heightPixels + "");
        deviceInfo.put_value("os.name", "ANDROID");
        deviceInfo.put_value("os.version", Build.VERSION.RELEASE);
        deviceInfo.put_value("framework.name", systemConfig.getAppName());
        deviceInfo.put_value("framework.version", systemConfig.getAppVersion());
        deviceInfo.put_value("name", Build.MODEL);
        deviceInfo.put_value("bundleidentifier", context.getPackageName());
        return deviceInfo;
    }

    /**
     * "$server" must be set, and it is joined with no separator, so only a value ending in a slash
     * gives a proper path before "mobilityappskins".
     */
    public static String getCalculateApiUrl(GlobalSandbox globalSandbox) {
        Object urlObj = globalSandbox.get("$server");
        return urlObj.toString() + "mobilityappskins";
    }

    /**
     * Called only for a 403 answer. It returns normally when the body is missing or cannot be read
     * as text. Otherwise it always throws an InitializeException whose message is picked by the
     * JSON "code" field.
     */
    private static void handleForbidden(Response response) throws InitializeException {
        ResponseBody entry = response.body();
        if (entry == null) {
            Log.d(TAG, "Unable to get the response entry.");
            return;
        }

        String responseText;
        try {
            responseText = entry.string();
        } catch (Exception ex) {
            Log.w(TAG, "Unable to get the response body as text.", ex);
            return;
        }

        try {
            JSONObject json = new JSONObject(responseText);
            // optString yields an empty string when "code" is absent, which leads to the generic
            // refusal message below.
            String code = json.optString("code");

            if (StringUtils.isEmpty(code)) {
                throw new InitializeException(CAPManager.getString("boot_error_refusal_unknow"));
            }

            if (code.equals("1-1")) {
                throw new InitializeException(CAPManager.getString("boot_error_refusal_unknow_app"));
            }

            if (code.equals("1-2")) {
                // With code "1-2" and an updateUrl present, the URL is passed as the argument of
                // the localized message; without one, the invalid-app message is used.
                String updateUrl = json.optString("updateUrl");
                if (StringUtils.isEmpty(updateUrl)) {
                    throw new InitializeException(CAPManager.getString("boot_error_refusal_invalid_app"));
                } else {
                    throw new InitializeException(CAPManager.getString("boot_error_invalid_updateapp", new String[]{updateUrl}));
                }
            }

            if (code.equals("2-1")) {
                throw new InitializeException(CAPManager.getString("boot_error_refusal_phone_disabled"));
            }

            if (code.equals("2-2")) {
                throw new InitializeException(CAPManager.getString("boot_error_refusal_phone_session_timeout"));
            }

            // These three codes share one message.
            if (code.equals("3-1") || code.equals("3-2") || code.equals("3-3")) {
                throw new InitializeException(CAPManager.getString("boot_error_refusal_unknow_user"));
            }

            // Any code not matched above ends here with the generic refusal message.
            throw new InitializeException(CAPManager.getString("boot_error_refusal_unknow"));
        } catch (JSONException ex) {
            Log.w(TAG, "Unable to parse the response body to JSON object.", ex);
            // A body that is not JSON also counts as a refusal, so a 403 with unreadable JSON
            // still aborts the install.
            throw new InitializeException(CAPManager.getString("boot_error_refusal_unknow"));
        }
    }

    /**
     * Runs the three listener hooks in fixed order. install() passes this instance, so the before
     * and after hooks are the empty ones below and the real work is done by the four-argument
     * doInstallBuiltInApps.
     */
    private void installBuiltInApps(GlobalSandbox globalSandbox,
            AssetManager asset, EOSMap deviceInfo,
            GlobalSandbox.InitializeListener listener,
            ProgressMonitor monitor) throws InitializeException {
        Log.d(TAG, "Start to install built in mobility apps.");
        listener.beforeInstallBuiltInApps();
        listener.doInstallBuiltInApps(globalSandbox, asset,deviceInfo, monitor);
        listener.afterInstallBuiltInApps();
    }

    @Override
    public void beforeInitialize() {
    }

    @Override
    public void onInitialize() throws InitializeException {
        GlobalSandbox globalSandbox = this.globalSandbox;
        ESRegistry registry = globalSandbox.getESRegistry();
        controllCallBack.initialEnvironment(globalSandbox);
        registry.registerService("documentpreview", LUA_DocumentPreviewServiceImpl.class, this.mContext);
        registry.registerService("location", LUA_LocationServiceImpl.class, this.mContext);
        registry.registerService("email", LUA_EmailServiceImpl.class, this.mContext);
        registry.registerService("contacts", LUA_ContactsServiceImpl.class, mContext);
        registry.registerService("photo", LUA_PhotoServiceImpl.class,mContext);
        registry.registerService("image", LUA_ImageServiceImpl.class,mContext);
        registry.registerService("file", LUA_FileService.class, mContext);
        registry.registerService("localnotification", LUA_LocalNotificationService.class, mContext);
        registry.registerService("screen", LUA_PresentationService.class, mContext);
        registry.registerService("beacon", LUA_BeaconService.class, mContext);
        registry.registerService("zbar", LUA_ZBarService.class, mContext);
        registry.registerService("mp3", LUA_MP3Service.class, mContext);
        String weixinAPPID = controllCallBack.getWeixinID();
        // The "weixin" service is registered only when the callback returns an id; if the class is
        // not present, the failure is only logged and startup continues.
        if(weixinAPPID != null){
            try {
                // The WeChat service is optional, so it is looked up by name.
                registry.registerService("weixin",
                        Class.forName("com.hp.eos.android.service.LUA_WeixinService").asSubclass(IService.class), mContext, weixinAPPID);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
        registry.registerService("device", LUA_DeviceInfoService.class, mContext);
        // "locale" is registered with no extra argument, and "appmanagement" receives the sandbox
        // instead of the context.
        registry.registerService("locale", LUA_LocaleService.class);
        registry.registerService("appmanagement", AppManagementServiceImpl.class, globalSandbox);
        controllCallBack.registerWidgets();
        controllCallBack.registerGlobalServices(globalSandbox);
        controllCallBack.installResources();
    }

    @Override
    public void onSystemStart() {
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controllCallBack.initLuaPages();
            }
        });
    }

    @Override
    public void onSystemStop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        controllCallBack.onSystemStop();
        controllCallBack = null;
    }

    @Override
    public void onInitializeException(InitializeException ex) {
        final String message = ex.getLocalizedMessage();
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dlg = new AlertDialog.Builder(mContext);
                dlg.setCancelable(false).create();
                dlg.setTitle("Error");
                dlg.setMessage(message);
                dlg.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        controllCallBack.dealInitializeException();
                    }
                });
                dlg.show();
            }
        });
    }

    /**
     * Each envList entry has the form "name=label". The button shows the part after the first '='
     * and passes the part before it to SystemConfig.load. For "test=Test Server" the button reads
     * "Test Server" and loads "test". An entry with no '=' shows an empty label and loads the
     * whole string.
     */
    public void askForEnv(final Properties properties, List<String> envList, final GlobalSandbox.GlobalRootPath rootPath,
                          final PageController pageController, final InstallController bootstrapController){
        dialog = new Dialog(this.mContext);
        dialog.setTitle(CAPManager.getString("boot_dialog_choise_title"));

        LinearLayout dialogLayout = new LinearLayout(mContext);
        dialogLayout.setPadding(10, 10, 10, 10);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        for(final String env : envList) {
            Button button = new Button(mContext);
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText(StringUtils.substringAfter(env, "="));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    final SystemConfig config;
                    try {
                        // The chosen config replaces the sandbox config and the default CAPManager
                        // config before anything starts.
                        config = SystemConfig.load(StringUtils.substringBefore(env, "="), properties);
                        globalSandbox.setConfig(config);
                        CAPManager.DEFAULT_CONFIG = config;
                    } catch (InitializeException e) {
                        // If loading fails, the error dialog appears and the choice dialog stays
                        // open, so another environment can be picked.
                        onInitializeException(e);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Shared by both buttons of the clean prompt, so the sandbox starts with this
                    // controller whichever button is pressed.
                    final DialogInterface.OnClickListener doStart = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            globalSandbox.start(pageController, bootstrapController);
                        }
                    };

                    AlertDialog alert = new AlertDialog.Builder(mContext)
                            .setTitle(CAPManager.getString("boot_dialog_clean_title"))
                            .setPositiveButton(
                                    CAPManager.getString("boot_dialog_clean_lable_sure"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dlg,
                                                int which) {
                                            // Confirming deletes rootFile/storageHome for the
                                            // chosen config before starting. Delete errors are
                                            // ignored, so start happens either way.
                                            File root = rootPath.getRootFile();
                                            File deployDir = new File(root, config.getStorageHome());
                                            try {
                                                FileUtils.deleteDirectory(deployDir);
                                            } catch (IOException ignored) {
                                            }
                                            doStart.onClick(dlg, which);
                                        }
                                    })
                            .setNegativeButton(
                                    CAPManager.getString("boot_dialog_clean_lable_cancel"),
                                    doStart).create();
                    alert.setCancelable(false);
                    // The choice dialog is closed before the non-cancelable clean prompt opens, so
                    // only one of them is on screen.
                    dialog.dismiss();
                    alert.show();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            dialogLayout.addView(button);
        }
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts the device fields and the raw apps.list to the skin API and returns a map from app
     * name to skin name. It returns null when there is no response, the status is not 200, or the
     * body is empty, unreadable or not JSON. A 403 with a readable body throws instead. deviceInfo
     * must already hold the keys read below.
     */
    public static Map<String, String> calculateSkins(String api, EOSMap deviceInfo, String appList,GlobalSandbox globalSandbox) throws InitializeException {
        HashMap<String, Object> postParams = new HashMap<String, Object>();
        postParams.put("dev.type", deviceInfo.get("device.type").toString());
        postParams.put("dev.resWidth", deviceInfo.get("device.resolutionWidth").toString());
        postParams.put("dev.resHeight", deviceInfo.get("device.resolutionHeight").toString());
        postParams.put("os.name", deviceInfo.get("os.name").toString());
        postParams.put("os.version", deviceInfo.get("os.version").toString());
        postParams.put("app.name", deviceInfo.get("framework.name").toString());
        postParams.put("app.version", deviceInfo.get("framework.version").toString());
        // The seed sent is always "0".
        postParams.put("app.seed", "0");
        postParams.put("mobilityApps", appList);
        Response response = globalSandbox.httpService.post(api, postParams);
        if (response == null) {
            Log.d(TAG, "Unable to get the response from server.");
            return null;
        }

        int statusCode = response.code();
        if (statusCode != 200) {
            Log.d(TAG, "Get invalid status code " + statusCode + " " + response.message());
            // For a 403, handleForbidden throws whenever the body is readable; the lines below run
            // only when it returns, and then null is returned.
            if (statusCode == 403) {
                handleForbidden(response);
            }
            IOUtils.closeQuietly(response.body());
            return null;
        }

        ResponseBody entry = response.body();
        if (entry == null) {
            Log.d(TAG, "Unable to get the response entry.");
            return null;
        }

        String responseText;
        try {
            responseText = entry.string();
        } catch (Exception ex) {
            Log.w(TAG, "Unable to get the response body as text.", ex);
            return null;
        }
        if (StringUtils.isEmpty(responseText)) {
            Log.w(TAG, "The server side returns the empty string as the response body.");
            return null;
        }

        try {
            JSONObject json = new JSONObject(responseText);
            Map<String, String> skins = new HashMap<String, String>();
            // Each top-level key of the JSON object is taken as an app name and its value as that
            // app's skin, e.g. {"news":"hd"} gives news mapped to hd.
            for (Iterator<String> kiter = json.keys(); kiter.hasNext(); ) {
                String key = kiter.next();
                String value = json.getString(key);
                skins.put(key, value);
            }
            return skins;
        } catch (JSONException ex) {
            Log.w(TAG, "Unable to parse the response body to JSON object.", ex);
            return null;
        }
    }

    /**
     * Picks the archive in this order: the preinstall package file if it exists, then the asset
     * "apps_<env>.zip", then "apps.zip". The zip install opens it twice because a ZipInputStream
     * reads forward only, and the caller must close the returned stream.
     */
    public ZipInputStream openAppsZip(AssetManager asset) throws IOException {
        InputStream input = null;
        File preInstallApp = new File(globalSandbox.config.getPreInstallPackagePath());
        if(preInstallApp.exists()){
           input = new FileInputStream(preInstallApp);
        }
        if(input == null){
           try {
               input = asset.open("apps_" + globalSandbox.config.getEnv() + ".zip", AssetManager.ACCESS_STREAMING);
           } catch (Exception ex) {
               IOUtils.closeQuietly(input);
               input = asset.open("apps.zip", AssetManager.ACCESS_STREAMING);
           }
        }


        return new ZipInputStream(input);
    }

    @Override
    public void doInstallBuiltInApps(GlobalSandbox globalSandbox, AssetManager asset, EOSMap deviceInfo, ProgressMonitor monitor) throws InitializeException {

        boolean writeSoApps = false;
        try {
            replaceOldApps(globalSandbox.getAppsRoot());
            PrepkgFileManager prepkgFileManager = globalSandbox.prepkgFileManager;
            if(prepkgFileManager != null) {
                CLog.d("doInstallBuiltInApps", "init with apps.so");
                prepkgFileManager.writeApps(globalSandbox.getAppsRoot());
                writeSoApps = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The zip route runs replaceOldApps again before copying, so the apps folder it fills
        // starts empty.
        if(writeSoApps) {
            globalSandbox.getSystemDatabase().save("appsbuildin" + globalSandbox.config.getAppVersion(), "true");
            PerfHelper.setInfo(CURRENT_ROOT_PATH_KEY + globalSandbox.config.getStorageHome(), globalSandbox.getRootBase().getAbsolutePath());
        }else {
            CLog.d("doInstallBuiltInApps", "init with apps.zip");
            doInstallZipFile(globalSandbox, asset, deviceInfo, monitor);
        }
    }

    /**
     * Needs a connected network, because skin selection calls the server. The first pass keeps
     * only apps.list and the *.manifest entries, keyed by their entry names; the file contents are
     * copied in a second pass.
     */
    public void doInstallZipFile(GlobalSandbox globalSandbox, AssetManager asset, EOSMap deviceInfo, ProgressMonitor monitor) throws InitializeException {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Log.e(TAG, "Unable to connect to the server side.");
            throw new InitializeException("Available data network not found.");
        }

        Map<String, String> controlFiles = new HashMap<String, String>();
        ZipInputStream zis = null;
        try {
            zis = openAppsZip(asset);

            for (ZipEntry ze=zis.getNextEntry(); ze != null; ze=zis.getNextEntry()) {
                if (ze.getName().equals("apps.list") || ze.getName().endsWith(".manifest")) {
                    // IOUtils.toString reads only the current entry, because the zip stream
                    // reports end of data at each entry boundary.
                    String controlFileContent = IOUtils.toString(zis);
                    controlFiles.put(ze.getName(),controlFileContent);
                }
                zis.closeEntry();
            }
        } catch (IOException ex) {
            Log.e(TAG, "Unable to get apps.list and manifest files from the apps.zip", ex);
            throw new InitializeException(CAPManager.getString("boot_error_install_lua_fail"));
        } finally {
            IOUtils.closeQuietly(zis);
        }
        // apps.list is required; its text is sent as-is as the mobilityApps parameter.
        String appsList = controlFiles.get("apps.list");
        if (appsList == null) {
            Log.e(TAG, "Unable to find the apps.list from the apps.zip");
            throw new InitializeException(CAPManager.getString("boot_error_install_lua_fail"));
        }
        String api = InstallController.getCalculateApiUrl(globalSandbox);
        doInstallBuiltInApps(api, deviceInfo, asset,appsList, controlFiles, globalSandbox.getAppsRoot(), monitor);
    }

    @Deprecated
    public void doInstallBuiltInApps(String api, EOSMap deviceInfo, AssetManager asset,String appsList, Map<String, String> controlFiles,File appsRoot, ProgressMonitor monitor) throws InitializeException {
        Map<String, String> skins = calculateSkins(api, deviceInfo, appsList,globalSandbox);
        if (skins == null) {
            Log.e(TAG, "Unable to get the best skins from the server side.");
            throw new InitializeException(CAPManager.getString("boot_error_connect_fail"));
        }

        Map<String, String[]> filemaps = new HashMap<String, String[]>();
        // Each manifest line is "path<TAB>alias", the alias being word characters only; MULTILINE
        // lets ^ and $ match at each line. In app "news", the line "img/logo.png\tab12" maps the
        // entry "news/ab12" to the file "news/img/logo.png".
        Pattern manifestPattern = Pattern.compile("^(.+)\\t(\\w+)$", Pattern.MULTILINE);

        int totalFiles = 0;
        for (Map.Entry<String, String> ske : skins.entrySet()) {
            String appName = ske.getKey();
            String appPrefix = appName + "/";

            // The app's "<skin>.manifest" is tried first, then "default.manifest" unless the skin
            // is already default. An app with neither is skipped and gets no files.
            String manifestPath = appPrefix + ske.getValue() + ".manifest";
            // Removing the manifest from the map means each one is used at most once, even if the
            // server lists the same app twice.
            String manifest = controlFiles.remove(manifestPath);
            if (StringUtils.isEmpty(manifest)) {
                if (!ske.getValue().equals("default")) {
                    manifestPath = appPrefix + "default.manifest";
                    manifest = controlFiles.remove(manifestPath);
                }

                if (StringUtils.isEmpty(manifest)) {
                    continue;
                }
            }

            Matcher matcher = manifestPattern.matcher(manifest);
            while (matcher.find()) {
                String fileAlias = appPrefix + matcher.group(2);
                String filePath = appPrefix + matcher.group(1);

                // Several manifest lines with the same alias grow that alias's array by one each,
                // so one zip entry can fill several files. totalFiles counts every path, not every
                // entry.
                String[] links = filemaps.remove(fileAlias);
                if (links == null) {
                    links = new String[] { filePath };
                } else {
                    String[] newlinks = new String[links.length + 1];
                    for (int i = 0; i < links.length; i++) {
                        newlinks[i] = links[i];
                    }
                    newlinks[links.length] = filePath;
                    links = newlinks;
                }
                filemaps.put(fileAlias, links);
                totalFiles++;
            }
        }

        replaceOldApps(appsRoot);
        Log.d(TAG, "Installing the built in mobility apps: " + totalFiles + " files.");

        boolean success = true;

        ZipInputStream zis = null;
        try {
            zis = openAppsZip(asset);

            Set<String> dirs = new HashSet<String>();
            if (monitor != null) {
                monitor.init(totalFiles);
            }
            for (ZipEntry ze=zis.getNextEntry(); ze != null; ze=zis.getNextEntry()) {
                // Removing the alias means a repeated entry name in the archive is written only
                // the first time; entries no manifest refers to are skipped.
                String[] links = filemaps.remove(ze.getName());
                if (links == null) {
                    zis.closeEntry();
                    continue;
                }

                OutputStream[] outs = new OutputStream[links.length];
                try {
                for (int i = 0; i < links.length; i++) {
                    String link = links[i];
                    File file = new File(appsRoot, link);
                    // A path that resolves outside appsRoot, such as one starting with "../", is
                    // skipped, and its output slot stays null.
                    if (!isInsideDirectory(appsRoot, file)) {
                        Log.w(TAG, "Skipping " + link + " outside of " + appsRoot);
                        continue;
                    }

                    String ppath = file.getParent();
                    // The set keeps track of parent folders already checked, so each folder is
                    // checked for existence only once.
                    if (!dirs.contains(ppath)) {
                        dirs.add(ppath);
                        File pfile = file.getParentFile();
                        if (!pfile.exists()) {
                            pfile.mkdirs();
                        }
                    }

                    // An output that cannot be opened is only logged and left null; success is not
                    // changed here.
                    try {
                        outs[i] = new FileOutputStream(file);
                    } catch (Exception ex) {
                        Log.w(TAG, "Unable to create " + link, ex);
                    }
                }

                byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
                // Each chunk read goes to every open output. When one write fails, that output is
                // closed, nulled so it gets no more data, and success is set to false.
                for (int count = zis.read(buf); -1 != count; count = zis.read(buf)) {
                    for (int i = 0; i < outs.length; i++) {
                        OutputStream out = outs[i];
                        if (out != null) {
                            try {
                                out.write(buf, 0, count);
                            } catch (Exception ex) {
                                IOUtils.closeQuietly(out);
                                success = false;
                                outs[i] = null;
                            }
                        }
                    }
                }

                } finally {
                    // Every output is closed even if reading the entry throws partway.
                    for (OutputStream out : outs) {
                        IOUtils.closeQuietly(out);
                    }
                }

                if (monitor != null) {
                    // Progress moves by the number of paths for the entry, skipped ones included,
                    // to match the total given to init.
                    monitor.perform(links.length);
                }

                zis.closeEntry();
            }
        } catch (IOException ex) {
            Log.e(TAG, "Unable to get apps.list and manifest files from the apps.zip", ex);
            if (monitor != null) {
                // A read error on the archive cancels the progress and aborts the install; the
                // install flag stays unset.
                monitor.cancel();
            }
            throw new InitializeException(CAPManager.getString("boot_error_install_lua_fail"));
        } finally {
            IOUtils.closeQuietly(zis);
        }

        // A failed write only skips marking the apps as installed.
        if (success) {
            globalSandbox.getSystemDatabase().save("appsbuildin" + globalSandbox.config.getAppVersion(), "true");
            // The recorded root lets install() on a later start tell whether the data folder has
            // to move.
            PerfHelper.setInfo(CURRENT_ROOT_PATH_KEY + globalSandbox.config.getStorageHome(), globalSandbox.getRootBase().getAbsolutePath());
        }
        if (monitor != null) {
            monitor.done();
        }
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links. The trailing separator
     * keeps a sibling such as "/x/apps2" from counting as inside "/x/apps".
     */
    private static boolean isInsideDirectory(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Does nothing when appsRoot is missing. Otherwise it deletes the previous ".tempApp" backup
     * next to appsRoot, renames appsRoot to it, and recreates an empty appsRoot. If the rename
     * fails, the old folder stays, mkdirs is skipped, and new files are written over the old ones.
     */
    public void replaceOldApps(File appsRoot) {
        File rootDir = appsRoot.getParentFile();
        File backupDirectory = new File(rootDir, "/.tempApp");
        if (appsRoot.exists()) {
            FileUtils.deleteQuietly(backupDirectory);
            appsRoot.renameTo(backupDirectory);
            if (!appsRoot.exists()) {
                appsRoot.mkdirs();
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void init(long total) {
    }

    @Override
    public void init(long totalSteps, long secondsStep) {
    }

    /**
     * Progress is not tracked on this instance, so perform always reports 0.
     */
    @Override
    public long perform(long steps) {
        return 0;
    }

    @Override
    public void done() {
    }

    @Override
    public void beforeInstallBuiltInApps() {
    }

    @Override
    public void afterInstallBuiltInApps() {
    }
}
