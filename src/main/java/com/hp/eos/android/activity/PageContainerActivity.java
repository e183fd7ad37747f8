/*
 * Hosts a page framework driven by Lua in a single full-screen Android activity. onCreate builds
 * the RootLayout root, then initFrameWork sets proxy and DNS for LuaState and builds
 * GlobalSandbox, PageControllerImpl and InstallController around it. It then loads app.properties
 * into a SystemConfig and starts the sandbox with both controllers. Later the sandbox calls back
 * into initLuaPages, which pushes the bootstrap page and forwards any push payload. Key, result,
 * permission, lifecycle and new-intent callbacks go to pageContainer or CAPManager. getRootFile
 * picks an install directory by free space, and getSize reports the screen size adjusted for the
 * navigation bar.
 */
package com.hp.eos.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPContainerOption;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.Storage;
import com.hp.eos.android.conf.SystemConfig;
import com.hp.eos.android.context.model.Action;
import com.hp.eos.android.data.AppContext;
import com.hp.eos.android.event.notification.HandleOpenURLEvent;
import com.hp.eos.android.event.notification.PushNotificationEvent;
import com.hp.eos.android.exception.InitializeException;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.DeviceServiceImpl;
import com.hp.eos.android.service.LUA_DeviceInfoService;
import com.hp.eos.android.utils.PerfHelper;
import com.hp.eos.android.utils.ThreadPool;
import com.hp.eos.android.view.RootLayout;
import com.hp.eos.luajava.LuaState;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 无限页面的显示容器的Activity
 *
 */
@Deprecated
public class PageContainerActivity extends FragmentActivity implements GlobalSandbox.GlobalRootPath, InstallControllCallBack,
        SizeManager {

    /** 根元素ID */
    public final static int ROOT_ID = 19099990;
    public final static String USERID_KEY = "userid_key";
    private String TAG = PageContainerActivity.class.getSimpleName();
    /** 电池状态值 */
    BroadcastReceiver batteryLevelReceiver;
    /** UI的根元素，所有页面的显示都在其中 */
    public RootLayout root;
    /** 页面容器实现 */
    PageController pageContainer;
    /** 应用控制器 */
    InstallController bootstrapController;
    /** 唯一Framework全局处理类 */
    public GlobalSandbox globalSandbox;
    /** 全局页面管理器 */
    public FragmentManager fragmentManger;
    /**跟随横竖屏变化的尺寸*/
    ESize currentSize;
    /**当前的屏幕横竖屏状态*/
    int currentState;
    /**
     * Set from the framework dimension at the end of onCreate, so it stays 0 while initFrameWork
     * runs and getSize skips its navigation-bar check until then.
     */
    int  navBarHeight = 0;

    /**
     * pageContainer is only assigned in initFrameWork, so this must not be called before onCreate
     * has finished.
     */
    public void startActivityForResult(Intent intent, int requestCode, PageController.PageActivityIntentCallback callback) {
        pageContainer.startActivityForResult(intent, requestCode, callback);
    }

    /**
     * 获取电池电量的值
     */
    private void batteryLevel() {
        // Takes one reading per call: ACTION_BATTERY_CHANGED is a sticky broadcast, so the current
        // state arrives right after registration, and the receiver then unregisters itself.
        batteryLevelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.unregisterReceiver(this);
                int rawlevel = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                int level = -1;
                if (rawlevel >= 0 && scale > 0) {
                    // Converts to a percentage, e.g. rawlevel 45 with scale 50 gives 90; when
                    // either extra is missing, level stays -1 and is stored as the string "-1".
                    level = (rawlevel * 100) / scale;
                }
                LUA_DeviceInfoService.batteryLevel = level + "";
            }
        };
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryLevelReceiver, batteryLevelFilter);
    }

    /**
     * 启动引导应用
     */
    private void bootApp() {
        Action action = new Action();
        // boot() falls back to "Bootstrap" while the sandbox has no config; the page starts with
        // an empty AppContext map.
        action.setApplicationId(boot());
        action.setAppContext(new AppContext(new HashMap<>()));
        pageContainer.push(action);
    }

    /**
     * Walks the tree depth-first, printing each directory path and then each plain file path with
     * a different prefix.
     */
    public void getLibsInfo(File files) {
        System.out.println("file=====" + files.getAbsolutePath());
        for (File file : files.listFiles()) {
            if (file.isDirectory()) {
                getLibsInfo(file);
            } else {
                System.out.println("file=====1" + file.getAbsolutePath());
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * 初始化内核框架
     */
    @SuppressWarnings("deprecation")
    public void initFrameWork() {
        // When no proxy port property is set, port 0 is passed along with whatever host value
        // exists, which may be null.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        if (proxyPort == null) {
            LuaState.setProxy(proxyHost, 0);
        } else {
            LuaState.setProxy(proxyHost, Integer.parseInt(proxyPort));
        }
        // TODO 这样做不能动态获取DNS服务器，如果在程序运行的生命周期中有DNS的变化，需要重启应用后才能生效
        try {
            // Get SystemProperties
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // Get the "get" method under this class
            Method getMethod = clazz.getMethod("get", String.class);
            List<String> dnsList = new ArrayList<String>();
            // This method can get the dns
            String[] dns = {
                    "net.dns1", "net.dns2", "net.dns3", "net.dns4",
            };
            for (String d : dns) {
                String dnsIP = (String) getMethod.invoke(null, d);
                if ((dnsIP != null) && !"".equals(dnsIP)) {
                    if (!dnsList.contains(dnsIP))
                        dnsList.add(dnsIP);
                }
            }
            if (dnsList.size() > 0) {
                String joined = StringUtils.join(dnsList, ",");
                LuaState.setDNSServers(joined);
            }
        } catch (Exception e) {
            // Any reflection failure skips only the DNS setup; the rest of initialisation still
            // runs.
            e.printStackTrace();
        }
        this.currentState = getResources().getConfiguration().orientation;
        setBackground(root);
        beginInitEnv();
        CAPManager.setCurrentActivity(this);
        // The sandbox is built before the controllers because both take it as a constructor
        // argument.
        root.globalSandbox = globalSandbox = new GlobalSandbox(this, this);
        pageContainer = new PageControllerImpl(getSupportFragmentManager(), globalSandbox, root.getId(), this);
        // Must exist before loadSystemConfig, whose runtime branch hands the environment choice to
        // this controller.
        bootstrapController = new InstallController(this, globalSandbox, this);
        // Dialogs are attached to the window's decor view, so they overlay the whole window rather
        // than only root.
        globalSandbox.dialogService.initDialogService((ViewGroup) getWindow().getDecorView(), this);

        SystemConfig config = null;
        try {
            config = loadSystemConfig(getAssets());
            SystemConfig.CURRENT = config;
            CAPManager.DEFAULT_CONFIG = config;
        } catch (InitializeException e) {
            e.printStackTrace();
        }
        // config is null both when loading failed and when the runtime branch deferred the choice;
        // in either case the sandbox is not started here.
        if (null != config) {
            globalSandbox.setConfig(config);
            globalSandbox.start(pageContainer, bootstrapController);
        }
        this.batteryLevel();
    }

    public String getEnv() {
        return "prod";
    }

    @Override
    public String getWeixinID() {
        return null;
    }


    /**
     * Reads app.properties from assets; a missing or unreadable file becomes an
     * InitializeException with a localized message.
     */
    @SuppressWarnings("unchecked")
    public SystemConfig loadSystemConfig(AssetManager assetManager) throws InitializeException {
        Properties properties = new Properties();
        InputStream is = null;
        try {
            is = assetManager.open("app.properties");
            properties.load(is);
        } catch (Exception e) {
            Log.e(TAG, "Unable to load the SystemConfig from the app.properties.", e);
            throw new InitializeException(CAPManager.getString("boot_error_property_notfound"));
        } finally {
            IOUtils.closeQuietly(is);
        }
        // With runtime absent or anything other than "on", the "default" profile is loaded
        // straight away.
        String runtimeOption = properties.getProperty("runtime", "off");
        if (runtimeOption.equals("on")) {
            List<String> eList = new ArrayList<String>();
            // 如果不存在default，一定要加上
            if (!properties.containsKey("runtime.default")) {
                String defaultName = "default=Default";
                eList.add(defaultName);
            }
            Set<String> keySet = (Set<String>) (Set) properties.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Each "runtime.X=Y" key becomes the entry "X=Y", e.g. "runtime.test=Test" gives
                // "test=Test"; a bare "runtime." key is skipped because its suffix is empty.
                if (key.startsWith("runtime.")) {
                    String subkey = key.substring("runtime.".length());
                    if (StringUtils.isNotEmpty(subkey)) {
                        String item = subkey + "=" + properties.getProperty(key);
                        eList.add(item);
                    }
                }
            }
            // Entries after the first follow Properties' hash order, not file order; returning
            // null tells initFrameWork not to start the sandbox itself.
            bootstrapController.askForEnv(properties, eList, this, pageContainer, bootstrapController);
            return null;
        } else {
            return SystemConfig.load("default", properties);
        }
    }

    /**
     * These install callbacks do nothing here; subclasses can override them to add environment
     * setup, resources, services or widgets.
     */
    @Override
    public void dealInitializeException() {
    };

    @Override
    public void initialEnvironment(GlobalSandbox globalSandbox) throws InitializeException {

    };

    @Override
    public void installResources() throws InitializeException {

    };

    @Override
    public void registerGlobalServices(GlobalSandbox globalSandbox) throws InitializeException {

    };

    @Override
    public void registerWidgets() throws InitializeException {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageContainer.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty hook that initFrameWork runs after the splash is set and before the sandbox is
     * created.
     */
    public void beginInitEnv() {

    }

    /**
     * Builds a fixed option set; preInstallPackagePath points to lib/libapps.so under the app's
     * data directory, the parent of getFilesDir().
     */
    public CAPContainerOption getOption() {
        CAPContainerOption option = new CAPContainerOption();
        option.env = "dev";
        option.app_bootstrap = "Bootstrap";
        option.app_version = "3.6.0";

        option.storage = "SDCARD";
        option.app_name = "com.example.china.mobilityApp";
        option.http_userAgentSuffix = "ExampleMobility";
        option.http_serverAddress = "http://app.mobility.example/client/";
        option.storage_home = "AppHome_preprod";
        option.runtime = "on";
        File libRoot = new File(this.getFilesDir().getParentFile(), "lib");
        File apklibraryfile = new File(libRoot, "libapps.so");
        option.preInstallPackagePath = apklibraryfile.getAbsolutePath();
        return option;
    }

    /**
     * 通过空间大小自动获取App应该安装的路径
     * @return 
     */
    @SuppressWarnings("rawtypes")
    @Override
    public File getRootFile() {
        // A path cached for this app version and storage home wins when it still exists and is
        // writable; this method never writes that cache.
        SystemConfig config = globalSandbox.config;
        String pathTemp = PerfHelper.getStringData("current_version_root_path_key" + config.getAppVersion() + config.getStorageHome());
        if (!StringUtils.isEmpty(pathTemp)) {
            File cachedRoot = new File(pathTemp);
            if (cachedRoot.exists() && cachedRoot.canWrite()) {
                return cachedRoot;
            }
        }
        // The configured limit is in megabytes, e.g. 100 becomes 104,857,600 bytes.
        long minlimit = config.getStorageMinLimit() * 1024L * 1024;
        File rootFile = null;
        File externalRoot = this.getExternalFilesDir("");
        if (SystemConfig.isDebug) {
            externalRoot = Environment.getExternalStorageDirectory();
        }
        ArrayList<String> extSDCardPaths = DeviceServiceImpl.getExtSDCardPaths();
        // Internal storage is tried first whenever external storage is unusable or the config does
        // not ask for SDCARD; it is returned only if its free space exceeds the limit.
        if (extSDCardPaths == null || extSDCardPaths.size() == 0 || externalRoot == null
                || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !externalRoot.exists()
                || config.getStorage() != Storage.SDCARD) {
            rootFile = this.getFilesDir();
            Map fileInfo = DeviceServiceImpl.getFileInfo(rootFile);
            if (fileInfo != null && fileInfo.containsKey("freeSpace") && (Long) fileInfo.get("freeSpace") > minlimit) {
                return rootFile;
            }
        }
        // When the card list or the external root is null, the branch above has run, so this
        // returns the internal files directory even when it lacks space.
        if (extSDCardPaths == null || externalRoot == null) {
            return rootFile;
        }
        // 外部目录所在的存储卡
        for (String item : extSDCardPaths) {
            File tempFile = new File(item);
            // Only the first writable card whose path prefixes externalRoot is checked; the break
            // stops the search even when that card is too full.
            if (tempFile.isDirectory() && tempFile.canWrite() && externalRoot.getAbsolutePath().startsWith(tempFile.getAbsolutePath())) {
                Map fileInfo = DeviceServiceImpl.getFileInfo(tempFile);
                if (fileInfo != null && fileInfo.containsKey("freeSpace") && (Long) fileInfo.get("freeSpace") > minlimit) {
                    return externalRoot;
                }
                break;
            }
        }
        // 其它可写的存储卡
        for (String item : extSDCardPaths) {
            File tempFile = new File(item);
            // Falls back to any other writable card with enough space, returning the card
            // directory itself rather than an app-specific folder.
            if (tempFile.isDirectory() && tempFile.canWrite() && !externalRoot.getAbsolutePath().startsWith(tempFile.getAbsolutePath())) {
                Map fileInfo = DeviceServiceImpl.getFileInfo(tempFile);
                if (fileInfo != null && fileInfo.containsKey("freeSpace") && (Long) fileInfo.get("freeSpace") > minlimit) {
                    return tempFile;
                }
            }
        }
        // rootFile is null only when the internal branch was skipped, so externalRoot is then
        // returned regardless of its free space.
        return rootFile == null ? externalRoot : rootFile;
    }

    /**
     * Subclasses can override this; initLuaPages reassigns root's id from it.
     */
    public int getID() {
        return ROOT_ID;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CAPManager.onConfigurationChanged(newConfig);
    }

    @Override
    public String boot() {
        if (globalSandbox.getConfig() == null) {
            return "Bootstrap";
        }
        return globalSandbox.getConfig().getAppBootstrap();
    }
    /**
     * 获取屏幕大小
     */
    @Override
    public ESize getSize() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        if(null == this.currentSize){
            this.currentSize = new ESize(metric.widthPixels, metric.heightPixels);
        }else{
            this.currentSize.height = metric.heightPixels;
            this.currentSize.width  = metric.widthPixels;
        }
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; with the navigation bar hidden,
        // width is replaced by CAPManager.getScreenHeight().
        if(2 == getResources().getConfiguration().orientation){
            if(globalSandbox != null && globalSandbox.deviceService !=null && globalSandbox.deviceService.getNavigationBarHidden()){
                this.currentSize.width  = CAPManager.getScreenHeight();
            }
        }else{
            if(globalSandbox != null && globalSandbox.deviceService !=null && globalSandbox.deviceService.getNavigationBarHidden()){
                this.currentSize.height = CAPManager.getScreenHeight();
            }else if(navBarHeight > 0){
                // Treats the bar as hidden when the layout bottom exceeds the display height by
                // exactly the bar height, e.g. 1920 - 1794 = 126, and records that in CAPManager.
                if(root.layoutbottom - this.currentSize.height == navBarHeight){
                    this.currentSize.height = CAPManager.getScreenHeight();
                    CAPManager.setIsHiddenNav(true);
                }
            }
        }
        return this.currentSize;
    }

    protected void setBackground(RelativeLayout root) {
        // Drawables are looked up by name at runtime, so the app's resources must contain "splash"
        // and "logo"; the logo is centred in root.
        root.setBackgroundResource(this.getResources().getIdentifier("splash", "drawable", this.getPackageName()));
        ImageView view = new ImageView(root.getContext());
        view.setBackgroundResource(this.getResources().getIdentifier("logo", "drawable", this.getPackageName()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(view, params);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    @Override
    public void onSystemStop() {
        // finish alone would leave the process alive; System.exit ends it at once.
        this.finish();
        System.exit(0);
    }

    @Override
    public void initLuaPages() {
        // 清空.tempApp临时目录
        ThreadPool.executeBack(new Runnable() {

            // Deleting the old .tempApp directory runs on a background thread so it does not delay
            // showing the first page; failures are only printed.
            public void run() {
                File tempFile = new File(globalSandbox.getRoot(), "/.tempApp");
                if (tempFile.exists()) {
                    try {
                        FileUtils.deleteDirectory(tempFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Hardware volume keys adjust media volume while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        fragmentManger = getSupportFragmentManager();
        root.setId(getID());
        bootApp();
        Intent intent = getIntent();
        // A "body" extra from the launch intent is kept in the sandbox as notification_data and
        // dispatched as a PushNotificationEvent on a new thread, using its String.valueOf form.
        Serializable ser = intent.getSerializableExtra("body");
        if (ser != null) {
            globalSandbox.put("notification_data", ser);
            new Thread(){
                @Override
                public void run() {
                    PushNotificationEvent event = new PushNotificationEvent(String.valueOf(ser));
                    globalSandbox.dispatchEvent(event);
                }
            }.start();
        }
        CAPManager.OnForegroundOrBackgroundEvent("OnForeground");
    }
    /**
     * Starting at epoch 0 makes the first back press always count as more than 3000 ms after the
     * previous one.
     */
    private Date lastBackClickTime = new Date(0);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Auto-repeat events are ignored, and the back key is always consumed so the default
        // finish never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            boolean finishActivity = pageContainer.onKeyBack() == 1;
            if (finishActivity) {
                Date now = new Date();
                // Exit needs two presses within 3 seconds: presses at t and t+2000 ms exit, while
                // t+3500 ms only shows the toast again and restarts the window.
                if (now.getTime() - lastBackClickTime.getTime() > 3000) {
                    lastBackClickTime = now;
                    Toast.makeText(this, CAPManager.getString("exit_toast"), Toast.LENGTH_SHORT).show();
                } else {
                    CAPManager.destroy();
                    finish();
                    System.exit(0);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView; the layout flags let content draw
        // under the system bars.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // On re-creation after the process was killed, CAPManager may have no context, so it is
        // initialised ahead of super.onCreate, which restores saved fragments.
        if (savedInstanceState != null) {
            if (CAPManager.getContext() == null) {
                try {
                    CAPManager.initCAP(this.getApplicationContext());
                } catch (InitializeException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onCreate(savedInstanceState);
        root = new RootLayout(this);
        root.setId(ROOT_ID);
        setContentView(root);
        // initFrameWork needs root to exist, because it sets the splash on it and passes its id to
        // the page controller.
        this.initFrameWork();
        navBarHeight = getNavigationBarHeight(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CAPManager.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CAPManager.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // CAPManager is torn down before the framework's own destroy steps run.
        CAPManager.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents delivered to an already running activity are parsed; the launch intent in
        // onCreate is not passed here.
        parseIntent(intent);
    }

    public void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String scheme = intent.getScheme();
        if (StringUtils.isEmpty(scheme)) {
            return;
        }
        // Fires only for intents that carry both a data URI and a non-empty scheme; the full URI
        // string is the event payload.
        HandleOpenURLEvent e = new HandleOpenURLEvent(uri.toString());
        CAPManager.sendEvent(e);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CAPManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    public static boolean checkDeviceHasNavigationBar(Activity activity){  
        // 判断是否有menukey
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        // 判断是否有返回键
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // A device is judged to have an on-screen navigation bar only when it has neither a
        // permanent menu key nor a hardware back key.
        return !hasMenuKey && !hasBackKey;  
    }  
    
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the framework lacks this dimension, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId);
    }
}
