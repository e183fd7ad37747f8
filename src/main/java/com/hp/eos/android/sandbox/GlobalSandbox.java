/*
 * The root sandbox of the runtime. start runs on a background thread: it calls the install
 * controller's hooks around createSandbox, then checks the phone permission. When that check
 * succeeds, install runs, started is set and each registered listener gets onSystemStart.
 * createSandbox must run before any app method, because it builds the width-specific storage
 * folders, the app registry, the system database, the services and the pre-install package
 * manager. Apps are read from folders under appsRoot through a language-specific manifest and
 * registered; the framework and bootstrap apps also get a Lua state. Global values such as
 * servers, secure code, session id and profile live in this sandbox's own map.
 */
package com.hp.eos.android.sandbox;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hp.eos.android.R;
import com.hp.eos.android.activity.InstallController;
import com.hp.eos.android.activity.PageController;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.cache.FileCache;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.PermissionHelper;
import com.hp.eos.android.conf.SystemConfig;
import com.hp.eos.android.data.EOSMap;
import com.hp.eos.android.database.SystemDatabase;
import com.hp.eos.android.database.SystemDatabaseImpl;
import com.hp.eos.android.exception.InitializeException;
import com.hp.eos.android.model.Manifest;
import com.hp.eos.android.sandbox.app.ManifestVersionMapping;
import com.hp.eos.android.sandbox.app.MobilityAppRegistry;
import com.hp.eos.android.service.AppSwitchService;
import com.hp.eos.android.service.AppSwitchServiceImpl;
import com.hp.eos.android.service.BaseService;
import com.hp.eos.android.service.BaseServiceImpl;
import com.hp.eos.android.service.CacheImageDBService;
import com.hp.eos.android.service.CameraService;
import com.hp.eos.android.service.CameraServiceImpl;
import com.hp.eos.android.service.DeviceService;
import com.hp.eos.android.service.DeviceServiceImpl;
import com.hp.eos.android.service.ESRegistry;
import com.hp.eos.android.service.HttpService;
import com.hp.eos.android.service.HttpServiceImpl;
import com.hp.eos.android.service.NativeActivityService;
import com.hp.eos.android.service.NativeActivityServiceImpl;
import com.hp.eos.android.service.NetworkService;
import com.hp.eos.android.service.NetworkServiceImpl;
import com.hp.eos.android.service.dialog.DialogService;
import com.hp.eos.android.service.dialog.DialogServiceImpl;
import com.hp.eos.android.utils.JSONUtil;
import com.hp.eos.android.utils.ZipUtil;
import com.hp.eos.android.view.ProgressMonitor;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.prepkg.reader.PrepkgFileManager;
import com.hp.eos.prepkg.reader.model.DeviceInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class GlobalSandbox extends DefaultSandbox implements GlobalSandboxDelegate {

    private static final String TAG = GlobalSandbox.class.getSimpleName();
    /**
     * scanApps skips any folder under appsRoot whose name begins with this prefix.
     */
    public static final String TEMP_FOLDER_PREFIX = "!";

    /**
     * Holds the registered AppSandbox instances; it is null until createSandbox runs.
     */
    private MobilityAppRegistry registry;
    /**
     * Created lazily by getESRegistry.
     */
    private ESRegistry mESRegistry;
    /**
     * All set in createSandbox. rootBase is the storage base, root is
     * rootBase/storageHome/screenWidth, and appsRoot, dataRoot and tempRoot sit inside root.
     */
    private File root, appsRoot, dataRoot, rootBase, tempRoot;
    /**
     * started becomes true only after install returns. addListener uses it to call onSystemStart
     * at once for listeners that arrive late.
     */
    private boolean started, hasActionBar;

    /**
     * Each notification loop iterates over a copy of this list, so a listener may add or remove
     * listeners while it is being called.
     */
    private final List<RuntimeContextListener> allListener = new ArrayList<RuntimeContextListener>(6);

    /**
     * Callbacks run after install completes and when the sandbox is destroyed.
     */
    public interface RuntimeContextListener {
        public void onSystemStart();

        public void onSystemStop();
    }

    /**
     * Supplies the storage base folder and the boot app id. scanApp and scanApps never destroy a
     * replaced sandbox that has this id.
     */
    public interface GlobalRootPath {
        public File getRootFile();

        public String boot();
    }

    public SystemConfig config;
    public GlobalRootPath globalPath;
    public DialogService dialogService;
    public PrepkgFileManager prepkgFileManager;
    public Context mContext;
    public BaseService baseService;
    public NetworkService networkService;
    public AppSwitchService appSwitchService;
    public NativeActivityService nativeActivityService;
    public CameraService cameraService;
    public HttpService httpService;
    public DeviceService deviceService;
    public CacheImageDBService cacheImageDBService;
    public PageController pageContainer;

    public SystemDatabase systemDatabase;

    public int baselineWidth = 320;
    public String preInstallPackagePath;

    /**
     * Only the context, root path and dialog service are set here. config must be set through
     * setConfig before start, because createSandbox reads it.
     */
    public GlobalSandbox(final Context context, final GlobalRootPath globalRootPath) {
        globalPath = globalRootPath;
        mContext = context;
        dialogService = new DialogServiceImpl();
    }

    /**
     * Returns at once, and the work runs on a new thread. The order is beforeInitialize,
     * LuaState.hello, createSandbox with the current config, onInitialize, then the permission
     * check. An InitializeException from onInitialize goes to onInitializeException, and the
     * permission check is then skipped.
     */
    public void start(final PageController pageContainer,
                      final InstallController installController) {

        this.pageContainer = pageContainer;
        new Thread() {
            @Override
            public void run() {
                try {
                    installController.beforeInitialize();
                    LuaState.hello();
                    createSandbox(config);
                    installController.onInitialize();
                    PermissionHelper permissionHelper = new PermissionHelper();
                    // The last argument is a request code between 100 and 199: Math.random() is in
                    // [0,1), so the value falls in [100,200) before it is truncated to int.
                    permissionHelper.checkPermission(GlobalSandbox.this.getContext(), new PermissionHelper.PermissionHelperListener() {
                        @Override
                        public void getPermissionSuccess(int requestCode) {
                            try {
                                installController.install();
                                // Set only after install returns, so a failed install leaves
                                // started false and no listener gets onSystemStart.
                                started = true;
                                List<RuntimeContextListener> listener = new ArrayList<RuntimeContextListener>(allListener);
                                for (RuntimeContextListener l : listener) {
                                    l.onSystemStart();
                                }
                            } catch (InitializeException e) {
                                installController.onInitializeException(e);
                            }
                        }

                        @Override
                        public void getPermissionFail(int requestCode) {
                            // On refusal, a dialog is shown whose button finishes the current
                            // activity, if there is one. started stays false.
                            CAPManager.showDialog(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    if (CAPManager.getCurrentActivity() != null) {
                                        CAPManager.getCurrentActivity().finish();
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            }, R.string.permission_fail_read_phone_status);
                        }
                    }, PermissionHelper.PHONE.intValue(), (int) (Math.random() * 100 + 100));

                } catch (InitializeException e) {
                    installController.onInitializeException(e);
                }
            }
        }.start();

    }

    /**
     * A listener added after startup has finished is called with onSystemStart right away and is
     * also kept for onSystemStop. Adding the same listener twice keeps two entries, and
     * removeListener drops only one of them.
     */
    public void addListener(final RuntimeContextListener listener) {
        allListener.add(listener);
        if (started) {
            listener.onSystemStart();
        }
    }

    public void removeListener(final RuntimeContextListener listener) {
        allListener.remove(listener);
    }

    /**
     * Tries manifest.<language>.json, dropping the last underscore-separated part on each round:
     * en_US_POSIX tries en_US_POSIX, then en_US, then en. After that it may check
     * manifest.en.json, and finally it returns manifest.json without checking that it exists;
     * loadManifest does that check.
     */
    public static File getManifest(final File appFolder, GlobalSandbox currentSandbox) {
        String language = currentSandbox.preferredLanguage();

        while (true) {
            File manifest = new File(appFolder, "manifest." + language + ".json");
            if (manifest.exists()) {
                return manifest;
            }

            int i = language.lastIndexOf('_');
            if (i == -1) {
                break;
            } else {
                language = language.substring(0, i);
            }
        }

        if (language != "en") {
            File manifest = new File(appFolder, "manifest.en.json");
            if (manifest.exists()) {
                return manifest;
            }
        }

        return new File(appFolder, "manifest.json");
    }

    /**
     * Returns null when no manifest file exists, when its JSON parses to null or empty, or when
     * reading fails. Both scan methods skip such folders.
     */
    private Manifest loadManifest(final File appFolder) {
        final File manifest = getManifest(appFolder, this);

        if (!manifest.exists()) {
            Log.d(TAG, "Invalid Mobility App: " + appFolder);
            return null;
        }

        try {
            Map<String, Object> dict = JSONUtil.toHashMap(FileUtils.readFileToString(manifest));
            if (dict == null || dict.size() == 0) {
                Log.d(TAG, "Invalid Mobility App: " + appFolder);
                return null;
            }
            return new Manifest(dict);
        } catch (IOException e) {
            Log.w(TAG, "Unable to read the input file: " + manifest.getAbsolutePath(), e);
            return null;
        }
    }

    /**
     * These paths are only built here; the folder is not created.
     */
    public File getAppFolder(String appId) {
        return new File(appsRoot, appId);

    }

    public File getDataFolder(String appId) {

        return new File(dataRoot, appId);
    }

    public File getAppsRoot() {
        return appsRoot;
    }

    public Context getContext() {
        return mContext;
    }

    public SystemConfig getConfig() {
        return config;
    }

    public void setConfig(SystemConfig config) {
        this.config = config;
    }

    public int getBaselineWidth() {
        return baselineWidth;
    }

    public void setBaselineWidth(int baselineWidth) {
        this.baselineWidth = baselineWidth;
    }

    /**
     * Delegates to the registry, so createSandbox must have run first.
     */
    public List<AppSandbox> doListApps(String appDirPath) {
        return registry.getAppSandboxes(appDirPath);
    }

    @Override
    public GlobalSandbox getGlobalSandbox() {
        return this;
    }

    @Override
    public void destroy() {
        // A second call returns here. On the first call, super.destroy sets isDestory and clears
        // this map before the teardown below.
        if (isDestory) {
            return;
        }
        super.destroy();
        // An exception in a step skips the remaining steps of its block and is logged. The
        // references below are cleared either way.
        try {
            registry.destroyAllApp();
            mESRegistry.destroyServices();
            pageContainer.popAll();
        } catch (Exception e) {
            Log.w(TAG, "Unable to destroy apps, services or pages", e);
        }
        isDestory = true;
        try {
            CAPManager.removeGlobalSandbox(this);
            FileCache.cleanByGlobalSandbox(this);
            for (RuntimeContextListener l : new ArrayList<RuntimeContextListener>(allListener)) {
                l.onSystemStop();
            }
        } catch (Exception e) {
            Log.w(TAG, "Unable to finish stopping the global sandbox", e);
        }
        allListener.clear();
        globalPath = null;
        prepkgFileManager = null;
        baseService = null;
        networkService = null;
        appSwitchService = null;
        nativeActivityService = null;
        cameraService = null;
        httpService = null;
        dialogService = null;
        deviceService = null;
        pageContainer = null;
    }

    @Override
    @Deprecated
    public List<AppSandbox> listApps(final String locationId) {
        return doListApps(locationId);
    }

    /**
     * The database file is named fileId inside root. root is recreated first if it is missing, for
     * example after reset.
     */
    public SQLiteDatabase openOrCreateDatabase(final String fileId) {
        if (!root.exists()) root.mkdirs();
        return SQLiteDatabase.openOrCreateDatabase(new File(root, fileId), null);
    }

    @Override
    @Deprecated
    public AppSandbox getAppSandboxById(final String appId) {
        return getAppSandbox(appId);
    }

    @Override
    public AppSandbox _LUA_getAppSandbox(String appId) {
        return getAppSandbox(appId);
    }

    public AppSandbox getAppSandbox(final String appId) {
        return registry.getAppSandbox(appId);
    }


    /**
     * Searches the app's pages in order and returns the first with a matching id. Returns null if
     * the app is not registered or no page matches.
     */
    @Override
    public PageSandbox getPageSandbox(final String appId, final String pageId) {
        AppSandbox appSandbox = registry.getAppSandbox(appId);
        if (appSandbox == null) {
            return null;
        }
        for (PageSandbox page : appSandbox.getPageSandboxs()) {
            if (page.getPageId().equals(pageId)) {
                return page;
            }
        }
        return null;
    }

    /**
     * Returns null if appsRoot/appId is not a folder or its manifest is invalid. Unlike scanApps,
     * it registers a new AppSandbox without an isAppChanged check. The app and data folders come
     * from the manifest's app id, which may differ from appId. A replaced sandbox is destroyed
     * unless it is the boot app. Every registered app then runs loadLuaPath.
     */
    public AppSandbox scanApp(final String appId) {

        Log.d("doInstallBuiltInApps", "scanApp============start=========" + appId);
        final File appFolder = new File(appsRoot, appId);
        if (!appFolder.isDirectory()) {
            return null;
        }
        Manifest manifest = loadManifest(appFolder);
        if (manifest == null) {
            return null;
        }
        AppSandbox app = new AppSandbox(this, manifest, getAppFolder(manifest.getAppId()),
                getDataFolder(manifest.getAppId()));
        AppSandbox replaced = registry.register(app);
        if (replaced != null && !StringUtils.equals(replaced.getAppId(), globalPath.boot())) {
            replaced.destroy();
        }
        for (AppSandbox s : registry.getAppSandboxes()) {
            s.loadLuaPath();
        }
        Log.d("doInstallBuiltInApps", "scanApp============end=========" + appId);
        return app;
    }


    public ManifestVersionMapping scanApps() {

        File workspace = appsRoot;
        File[] files = workspace.listFiles();

        if (files == null || files.length == 0) {
            return null;
        }

        // Move the framework folder to the front so it is registered first
        for (int i = 0; i < files.length; i++) {
            // The swap moves framework to index 0 and puts the old first entry in framework's
            // slot; for example, [a, b, framework] becomes [framework, b, a].
            File f = files[i];
            if (f.isDirectory() && f.getName().equals("framework")) {
                files[i] = files[0];
                files[0] = f;
                break;
            }
        }

        for (final File appFolder : files) {
            if (appFolder.isDirectory()) {
                String appId = appFolder.getName();
                if (appId.startsWith(TEMP_FOLDER_PREFIX)) {
                    continue;
                }

                Manifest manifest = loadManifest(appFolder);
                if (manifest == null) {
                    continue;
                }
                // Only new or changed manifests create a sandbox; an app whose manifest is
                // unchanged keeps its existing sandbox.
                if (registry.isAppChanged(manifest)) {
                    // Create the new app sandbox
                    AppSandbox app = new AppSandbox(this, manifest, getAppFolder(manifest.getAppId()),
                            getDataFolder(manifest.getAppId()));
                    // Register the new app and destroy the existing one
                    AppSandbox replaced = registry
                            .register(app);
                    if (replaced != null && !StringUtils.equals(replaced.getAppId(), globalPath.boot())) {
                        replaced.destroy();
                    }
                }
            }
        }

        // Only the framework and the configured bootstrap app get a Lua state, in that order. An
        // app whose initLuaState throws IOException is unregistered and destroyed, and the loop
        // continues.
        String[] builtinApps = new String[]{"framework", getConfig().getAppBootstrap()};
        for (String appId : builtinApps) {
            AppSandbox appSandbox = registry.getAppSandbox(appId);
            if (appSandbox == null) {
                continue;
            }
            try {
                appSandbox.initLuaState();
            } catch (IOException ex) {
                Log.w(TAG, "Unable to install or patch the mobility app: " + appSandbox.getAppId());
                registry.unregister(appSandbox);
                appSandbox.destroy();
            }
        }
        // The registry is returned as the version mapping. null is returned only when appsRoot
        // lists no files or cannot be listed.
        return registry;
    }

    /**
     * Returns false if no app with this id is registered. Otherwise the app is unregistered,
     * destroyed, and the folders from getFolder(".") and getDataFile(".") are deleted;
     * deleteQuietly reports no failure.
     */
    public boolean removeApp(final String appId) {
        AppSandbox app = getAppSandbox(appId);
        if (app == null) {
            return false;
        }
        // Unregister the app before destroying it.
        registry.unregister(app);

        app.destroy();
        FileUtils.deleteQuietly(app.getFolder("."));
        FileUtils.deleteQuietly(app.getDataFile("."));

        return true;
    }

    /**
     * A value saved under preferredLanguage in the $global scope wins. A null or empty value falls
     * back to the device locale string.
     */
    public String preferredLanguage() {
        String preferredLanguage = this.systemDatabase.loadString("preferredLanguage", "$global");
        if (TextUtils.isEmpty(preferredLanguage)) {
            preferredLanguage = Locale.getDefault().toString();   // e.g. en_US
        }
        return preferredLanguage;
    }

    public File getRootBase() {
        return rootBase;
    }

    public File getRoot() {
        return root;
    }

    /**
     * Unzips the archive at argumentPath into appsRoot; targetPath is not read. Returns false if
     * the file is missing or unzipping throws. The unzipped apps are registered only by a later
     * scanApp or scanApps.
     */
    public boolean installFile(final String argumentPath, final String targetPath) {
        File newFile = new File(argumentPath);
        if (newFile.exists()) {
            try {
                ZipUtil.unzip(newFile, appsRoot);
                Log.d(TAG, "install file:{" + argumentPath + "} =====>:" + newFile.getAbsolutePath());
            } catch (IOException e) {
                Log.w(TAG, "Unable to unzip the file: " + newFile.getAbsolutePath() + " to " + appsRoot.getAbsolutePath(), e);
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "install file:{" + argumentPath + "} may be not existed");
            return false;
        }

    }

    /**
     * With wholeHome, this deletes root, including any databases made through
     * openOrCreateDatabase; otherwise it deletes only appsRoot. Nothing is recreated or rescanned
     * here.
     */
    public void reset(final boolean wholeHome) {
        if (wholeHome) {
            FileUtils.deleteQuietly(root);
        } else {
            FileUtils.deleteQuietly(appsRoot);
        }

    }

    public ESRegistry getESRegistry() {
        if (mESRegistry == null) {
            mESRegistry = new ESRegistry();
        }
        return mESRegistry;
    }

    /**
     * createSandbox calls this after systemDatabase is set. AppSwitchServiceImpl receives the
     * current pageContainer, which start assigns before its thread runs.
     */
    public void initService() {
        baseService = new BaseServiceImpl(this);
        networkService = new NetworkServiceImpl(this);
        appSwitchService = new AppSwitchServiceImpl(pageContainer);
        nativeActivityService = new NativeActivityServiceImpl(this);
        cameraService = new CameraServiceImpl(this);
        httpService = new HttpServiceImpl(this);
        deviceService = new DeviceServiceImpl(this);
        cacheImageDBService = new CacheImageDBService(this);
    }

    public void createSandbox(final SystemConfig systemConfig) {
        // Registers this sandbox with CAPManager, then builds storage, the registry, the database
        // and the services. deviceService must exist before initPrepkgFileManager, which reads the
        // window size from it.
        CAPManager.addGlobalSandbox(this);
        // started stays false until install finishes, so listeners added now get onSystemStart
        // from the start loop.
        started = false;
        this.rootBase = globalPath.getRootFile();

        Map<String, Object> storageDetail = DeviceServiceImpl.getFileInfo(this.rootBase);
        if (storageDetail != null && storageDetail.containsKey("freeSpace")) {
            Long freeStorage = (Long) storageDetail.get("freeSpace");
            long storageMinLimit = systemConfig.getStorageMinLimit();
            // The limit is halved with integer division and multiplied as megabytes: a limit of
            // 200 warns when freeSpace is under 100*1024*1024. Only a toast is shown, and setup
            // continues.
            if (freeStorage < (storageMinLimit / 2) * 1024 * 1024) {
                CAPManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CAPManager.getCurrentActivity(), R.string.boot_error_insufficient_storage_space, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        int wid = mContext.getResources().getDisplayMetrics().widthPixels;
        // The root depends on the screen width in pixels, for example storageHome/1080 on a
        // 1080-pixel-wide screen, so each width gets its own apps and data.
        this.root = new File(this.rootBase, systemConfig.getStorageHome() + "/" + wid);
        root.mkdirs();

        // Fall back to internal storage when the marker file cannot be created
        final File nomediaFile = new File(root, ".nomedia");
        // The .nomedia marker is created only when root differs from rootBase and does not already
        // have one. If creating it throws, root is rebuilt under the app's internal files folder
        // with the same relative path.
        if (!rootBase.getAbsolutePath().equals(root.getAbsolutePath()) && !nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch (final IOException e) {
                rootBase = mContext.getFilesDir();
                root = new File(this.rootBase, systemConfig.getStorageHome() + "/" + wid);
                root.mkdirs();
                e.printStackTrace();
            }
        }

        // Production mode uses dot-prefixed names for the apps, data and temp folders.
        this.appsRoot = new File(this.root, systemConfig.isStorageProdMode() ? ".apps" : "apps");
        this.appsRoot.mkdir();

        this.dataRoot = new File(this.root, systemConfig.isStorageProdMode() ? ".data" : "data");
        this.dataRoot.mkdir();


        this.tempRoot = new File(this.root, systemConfig.isStorageProdMode() ? ".tmp" : "tmp");
        this.tempRoot.mkdir();


        // Each createSandbox call makes a new, empty registry, so apps registered earlier are not
        // carried over.
        this.registry = new MobilityAppRegistry();

        this.preInstallPackagePath = systemConfig.getPreInstallPackagePath();

        put_value("$server", systemConfig.getServerHttp());
        put_value("$servers", systemConfig.getServerHttps());
        put_value("$documentRoot", root.getAbsolutePath());
        // Stores seconds as a float; for example, 1500 ms becomes 1.5.
        put_value("$startup_time", new Date().getTime() / (float) 1000);

        // Set before initService and before any manifest lookup, because preferredLanguage reads
        // the system database.
        SystemDatabaseImpl d = new SystemDatabaseImpl(this);
        this.systemDatabase = d;

        initService();
        try {
            // When the package path does not exist, initPrepkgFileManager throws IOException. The
            // exception is only printed, and prepkgFileManager keeps its previous value.
            initPrepkgFileManager(new File(preInstallPackagePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getRootDataFolder() {
        return dataRoot;
    }

    public File getTempRoot() {
        return tempRoot;
    }

    public String getSecureCode() {
        // A value in this sandbox's map wins. Otherwise the value saved in the system database
        // under the $global scope is used. getSessionId follows the same rule.
        String secureCode = (String) get("$securecode");
        return secureCode == null ? this.getSystemDatabase().loadString("$securecode", getScopeId()) : secureCode;
    }

    public String getSessionId() {
        String sessionId = (String) get("$sessionId");
        return sessionId == null ? this.getSystemDatabase().loadString("$sessionId", getScopeId()) : sessionId;
    }

    public String getUserName() {
        // $profile is cast to a map of strings. Returns null when no profile is stored.
        Map<String, String> entry = (Map<String, String>) get("$profile");
        if (entry == null) {
            return null;
        }
        return entry.get("displayName");
    }

    public String getUserSN() {
        Map<String, String> entry = (Map<String, String>) get("$profile");
        if (entry == null) {
            return null;
        }

        return entry.get("serialNumber");
    }

    @Override
    public String getScopeId() {
        return "$global";
    }

    public SystemDatabase getSystemDatabase() {
        return systemDatabase;
    }

    public boolean hasActionBar() {
        return hasActionBar;
    }

    public void setHasActionBar(boolean hasActionBar) {
        this.hasActionBar = hasActionBar;

    }

    /**
     * Startup hooks around initialization and built-in app installation; onInitialize and
     * doInstallBuiltInApps may throw InitializeException.
     */
    public interface InitializeListener {
        public void beforeInitialize();

        public void onInitialize() throws InitializeException;

        public void onInitializeException(final InitializeException initializeException);

        public void beforeInstallBuiltInApps();

        public void doInstallBuiltInApps(final GlobalSandbox installer, final AssetManager assetManager,
                                         final EOSMap sandboxTable, final ProgressMonitor mon) throws InitializeException;

        public void afterInstallBuiltInApps();
    }

    public void setSystemDatabase(SystemDatabase systemDatabase) {
        this.systemDatabase = systemDatabase;
    }


    /**
     * Throws a bare IOException when assetsPath does not exist; otherwise it builds the package
     * manager from the app window size.
     */
    public void initPrepkgFileManager(File assetsPath) throws IOException {
        if (!assetsPath.exists()) {
            throw new IOException();
        }
        short appWindowWidth;
        short appWindowHeight;
        ESize size = this.deviceService.getAppWindowSize();
        // The size is first truncated to int and then narrowed to short, which keeps the low 16
        // bits; for example, 1080.7 becomes 1080.
        appWindowWidth = (short) (int) size.width;
        appWindowHeight = (short) (int) size.height;
        DeviceInfo deviceInfo = new DeviceInfo(appWindowWidth, appWindowHeight);
        prepkgFileManager = new PrepkgFileManager(deviceInfo, assetsPath);
    }
}
