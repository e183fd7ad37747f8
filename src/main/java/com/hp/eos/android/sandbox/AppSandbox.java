package com.hp.eos.android.sandbox;

import android.graphics.Bitmap;
import android.util.Log;

import com.hp.eos.android.cache.BitmapLruCache;
import com.hp.eos.android.cache.FileCache;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.data.EOSCollectionHelper;
import com.hp.eos.android.data.EOSMap;
import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.event.AppLifecycle;
import com.hp.eos.android.event.LuaErrorException;
import com.hp.eos.android.image.DrawableLoadListener;
import com.hp.eos.android.image.ImageLoader;
import com.hp.eos.android.model.Manifest;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.service.appmanagement.AppManagementService;
import com.hp.eos.android.utils.BitmapUtils;
import com.hp.eos.android.utils.LuaHelper;
import com.hp.eos.android.utils.RealtimeDrawable;
import com.hp.eos.android.utils.ThreadPool;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaJavaClosure;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.proxy.LuaProxyBuilder;
import com.hp.eos.prepkg.reader.PrepkgFileManager;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.NullArgumentException;
import org.apache.commons.lang.StringUtils;

/**
 * One instance per app id; the Lua state, the page list and the scale all belong to this object.
 */
public class AppSandbox extends DefaultSandbox implements AppSandboxDelegate {
    /**
     * Absolute folders of the manifest's libraries, rebuilt by every loadLuaPath call and pushed
     * into the Lua registry as "libraryPaths".
     */
    public final ArrayList<String> libraryPaths;
    private GlobalSandbox globalSandbox;
    private final Manifest manifest;
    private final File appPath;
    private final File dataPath;
    /**
     * Pages currently attached to this app; callers add and remove them, and destroy clears the
     * list.
     */
    private final List<PageSandbox> pageSandboxs;
    /**
     * Null until getLua or initLuaState runs, and assigned before the rest of the setup so that
     * nested getLua calls during setup reuse it; destroy drops this object's reference with
     * decrRef.
     */
    private LuaState lua;
    /**
     * The search string appended to Lua's package.path; it stays empty until initLuaState and
     * loadLuaPath fill it.
     */
    private String luaPath;
    private boolean luaInitialized;
    private LuaHelper helper;
    /**
     * Boxed so that null means the system database has not been read yet; isInstalled fills it
     * once.
     */
    private Boolean installed;
    private AppLifecycle appLifecycle;
    /**
     * Becomes true only when ensureInitialized has run this app's initialize.lua.
     */
    private boolean initialized;
    private boolean loaded;
    /**
     * Passed to the bitmap cache in place of a file modification time for images loaded from
     * bytes, which have no file timestamp to compare.
     */
    public static final long APP_RESOURCE_TIME = 10000001;
    /**
     * These three keys store the app's computed scale in the system database, together with the
     * app id, so later starts can skip the skin spec lookup.
     */
    public final String DEFAULTSCALE = "defaultScale";
    public final String FONTSCALE = "fontScale";
    public final String IMAGESCALE = "imageScale";
    
    /**
     * All four arguments are required; a null one throws NullArgumentException naming that
     * parameter before any field is set.
     */
    public AppSandbox(GlobalSandbox globalSandbox, Manifest manifest, File appPath, File dataPath) {
        this.libraryPaths = new ArrayList<String>();

        if (globalSandbox == null) {
            throw new NullArgumentException("globalSandbox");
        } else if (manifest == null) {
            throw new NullArgumentException("manifest");
        } else if (appPath == null) {
            throw new NullArgumentException("appPath");
        } else if (dataPath == null) {
            throw new NullArgumentException("dataPath");
        } else {
            this.globalSandbox = globalSandbox;
            this.manifest = manifest;
            this.appPath = appPath;
            // Both folders are created up front; the mkdirs result is not checked, so a folder
            // that cannot be created shows up later as a failed file lookup.
            this.appPath.mkdirs();
            this.dataPath = dataPath;
            this.dataPath.mkdirs();
            // Starts with room for four pages; the list grows past that as needed.
            this.pageSandboxs = new ArrayList(4);
            // Copies manifest metadata into the inherited "metadata" map; values that
            // EOSCollectionHelper.toEOS turns into null are skipped rather than stored.
            EOSMap metadataMap = this.getMap("metadata");
            Iterator keyIterator = manifest.getMetadata().keySet().iterator();

            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                Object value = EOSCollectionHelper.toEOS(manifest.getMetadata().get(key));
                if (value != null) {
                    metadataMap.put_value(key, value);
                }
            }

        }
    }
    
    /**
     * Result of readFileByType: when isBytes is true the image comes from loadBytes, otherwise
     * from loadFile. The uri is kept as given, for use as a cache key and as the drawable's load
     * path.
     */
    public static class TLoadData{
    	 
    	public File loadFile;
    	public byte[] loadBytes;
    	public boolean isBytes = false;
    	 
    	public String uri;
    }

    /**
     * Filled during initLuaState; getScale and getFontScale call getLua first so it is set before
     * they read it.
     */
    public ScreenScale scale;

    /**
     * Reads "skin.spec" from the given folder as a properties file. A missing or unreadable file
     * is ignored, so ScreenScale.parse then receives an empty Properties object.
     */
    private ScreenScale parseScreenScale(File appRootPath){
        Properties properties=new Properties();

        FileInputStream propertyFileInputStream=null;
        try {
            File screenScalePropertyFile = new File(appRootPath, "skin.spec");
            propertyFileInputStream = FileUtils.openInputStream(screenScalePropertyFile);
            properties.load(propertyFileInputStream);
        } catch (Exception e) {

        }finally {
            IOUtils.closeQuietly(propertyFileInputStream);
        }

        return ScreenScale.parse(properties);
    }

    @Override
    public String _LUA_resolveFile(String uri) {
        if (StringUtils.isEmpty(uri)) {
            return null;
        } else {
            String suffix = "";
            if (uri.contains("?")) {
                suffix = uri.substring(uri.indexOf("?"));
            }

            File file = this.getNativePath(uri);
            return file != null ? file.getAbsolutePath() + suffix : null;
        }
    }

    /**
     * No duplicate check; adding the same page twice stores it twice.
     */
    public void addPageSandbox(PageSandbox pageSandbox) {
        this.pageSandboxs.add(pageSandbox);
    }

    /**
     * Runs the Lua global called name on a new coroutine. The Java closure wrapping callback is
     * its first argument and the elements of args follow it. Returns true only if the global was a
     * function; in the other case callback is released at once and nothing runs.
     */
    public boolean call(String name, final Object args, final LuaFunction callback) {
        LuaState l = this.getLua();
        // The lock covers every stack operation below; both branches reach the single unlock at
        // the end.
        l.lock();
        l.getGlobal(name);
        byte isFunc = 0;
        if (l.type(-1) == LuaState.LUA_TFUNCTION) {
            isFunc = 1;
            // The new thread is held by incrRef and a registry reference until the resume
            // finishes, and both are released in that order after it.
            LuaState t = l.newThread();
            l.incrRef();
            int tref = l.Lref(LuaState.LUA_REGISTRYINDEX);
            // Moves the global function from this state onto the new thread, where the closure and
            // the arguments are then pushed after it.
            l.xmove(t, 1);
            // Reached when the value moved across is nil; callback is still released so its
            // reference is not left behind.
            if (t.isNil(-1)) {
                if (callback != null) {
                    callback.unref();
                }
            } else {
                // The closure releases callback after it is invoked, and does nothing without one.
                // With no Lua arguments it uses the variant without return values.
                t.pushJavaClosure(new LuaJavaClosure() {
                    public int closeure(LuaState L) {
                        if (callback == null) {
                            return 0;
                        }
                        // Whatever the Lua side passes to the closure sits in stack slots 1 to
                        // top, and is collected in order into one array.
                        int top = L.getTop();
                        if (top > 0) {
                            ArrayList<Object> params = new ArrayList(top);

                            for(int i = 1; i <= top; ++i) {
                                params.add(L.toObject(i));
                            }

                            callback.executeWithReturnValuesArrayArguments(false, params.toArray());
                        } else {
                            callback.executeWithoutReturnValue();
                        }

                        callback.unref();
                        return 0;
                    }
                });
                // Only a List is spread into Lua arguments; any other non-null args object is
                // ignored, and the function then gets just the closure.
                int paramCount = 0;
                if (args != null && args instanceof List) {
                    List<Object> params = (List)args;

                    Object o;
                    // Each element is pushed in the loop's update clause, after next() has stored
                    // it in o.
                    for(Iterator paramIterator = params.iterator(); paramIterator.hasNext(); t.pushObject(o)) {
                        o = paramIterator.next();
                    }

                    paramCount = params.size();
                }

                // The count includes the closure pushed before the list elements; for two list
                // elements that is 3.
                t.resumeForCoroutine(l, paramCount + 1);
            }

            l.LunRef(LuaState.LUA_REGISTRYINDEX, tref);
            l.decrRef();
        } else {
            if (callback != null) {
                callback.unref();
            }

            l.pop(1);
        }

        l.unlock();
        return isFunc == 1;
    }

    /**
     * Runs once, guarded by the inherited isDestory flag. The helper and sandbox globals are
     * cleared before super.destroy, and the Lua reference is dropped last. helper is nulled even
     * when no Lua state was ever created.
     */
    public void destroy() {
        if (!this.isDestory) {
            LuaState l = this.lua;
            if (l != null) {
                this.lua.pushGlobalObject("helper", (Object)null);
                this.lua.pushGlobalObject("sandbox", (Object)null);
                super.destroy();
                this.pageSandboxs.clear();
                this.lua.decrRef();
            }

            this.helper = null;
        }
    }

    /**
     * Runs the framework app's lua/initialize_default.lua first, then this app's initialize.lua.
     * getRawFile only rejects paths that leave the app folder and does not check that the file
     * exists, so a non-null File here does not mean it is on disk.
     */
    public boolean ensureInitialized() throws IOException {
        if (!this.initialized) {
            AppSandbox appSandbox;
            // The app with id "framework" provides its own default initializer.
            if (this.manifest.getAppId().equals("framework")) {
                appSandbox = this;
            } else {
                // Other apps find the framework sandbox through the "appmanagement" service; if it
                // returns null, the default initializer is skipped.
                AppManagementService appManagementService = (AppManagementService)this.globalSandbox.getESRegistry().getService("appmanagement");
                appSandbox = appManagementService.getAppSandbox("framework");
            }

            File file;
            if (appSandbox != null) {
                file = appSandbox.getRawFile("lua/initialize_default.lua");
                if (file != null) {
                    this.lua.runFileAtPath(file.getAbsolutePath());
                }
            }

            file = this.getRawFile("initialize.lua");
            if (file != null) {
                this.lua.runFileAtPath(file.getAbsolutePath());
                this.initialized = true;
            }
        }

        return this.initialized;
    }

    /**
     * Always returns 1, whatever the chunk does.
     */
    public int eval(String luaString) {
        this.runLuaBufferDirect(luaString);
        return 1;
    }

    public String getAppId() {
        return this.getManifest().getAppId();
    }

    /** @deprecated */
    @Deprecated
    public String getAppPath() {
        return this.appPath.getAbsolutePath();
    }

    public String getAppVersion() {
        return this.getManifest().getVersion();
    }

    /**
     * Resolves relativePath inside the data folder and returns null if the canonical form falls
     * outside it. For example, "../x" canonicalizes to the data folder's parent and yields null.
     * It also returns null for null, for an empty path, and when canonicalization throws.
     */
    public File getDataFile(String relativePath) {
        if (relativePath != null && relativePath.length() != 0) {
            File dataFile = new File(this.dataPath, relativePath);

            try {
                if (dataFile.getCanonicalPath().startsWith(this.dataPath.getCanonicalPath())) {
                    return dataFile;
                }
            } catch (IOException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Creates the folder when it is missing. It returns null only when something that is not a
     * directory already has that name.
     */
    public File getDataFolder(String folderName) {
        File folder = new File(this.dataPath, folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        } else if (!folder.isDirectory()) {
            return null;
        }

        return folder;
    }

    /** @deprecated */
    @Deprecated
    public String getDataPath() {
        return this.dataPath.getAbsolutePath();
    }

    /**
     * Localized lookup. With relativePath "page/home.json" and preferred language "zh_CN" it tries
     * page/home.zh_CN.json, then page/home.zh.json, then page/home.en.json. If none is found it
     * falls back to the plain path.
     */
    public File getFile(String relativePath) {
        // 46 is the char code of '.', so pos is the last dot; a path with no dot, or with a dot
        // only at index 0, skips localization.
        int pos = relativePath.lastIndexOf(46);
        if (pos > 0) {
            String prefix = relativePath.substring(0, pos) + ".";
            String suffix = "." + relativePath.substring(pos + 1);
            String prefLang = this.globalSandbox.preferredLanguage();

            do {
                File file = this.getRawFile(prefix + prefLang + suffix);
                if (file.exists()) {
                    return file;
                }
                // A variant counts as found when FileCache reports it for this app, even if it is
                // not yet on disk.
                if (FileCache.isExist(file, getAppId(), getGlobalSandbox())){
                    return file;
                }

                // 95 is the char code of '_'; each pass drops the last "_part" of the language
                // tag, and once no underscore is left the English variant is the last one tried.
                pos = prefLang.lastIndexOf(95);
                if (pos == -1) {
                    if (prefLang == "en") {
                        break;
                    }

                    File enFile = this.getRawFile(prefix + "en" + suffix);
                    if (enFile.exists()) {
                        return enFile;
                    }
                    if (FileCache.isExist(enFile, getAppId(), getGlobalSandbox())){
                        return enFile;
                    }
                    break;
                }

                prefLang = prefLang.substring(0, pos);
            } while(true);
        }

        // Absolute paths under the global root base are returned as they are when they exist,
        // instead of being joined onto the app folder.
        if (relativePath.startsWith(this.getGlobalSandbox().getRootBase().getAbsolutePath())) {
            File file = new File(relativePath);
            if (file.exists()) {
                return file;
            }
        }


        return this.getRawFile(relativePath);
    }

    /**
     * Same rules as getDataFolder, but under the app folder.
     */
    public File getFolder(String folderName) {
        File folder = new File(this.appPath, folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        } else if (!folder.isDirectory()) {
            return null;
        }

        return folder;
    }

    /**
     * The getLua call is there for its side effect: it builds the Lua state, and with it scale, if
     * that has not happened yet.
     */
    public float getFontScale() {
        this.getLua();
        return this.scale.getFontScale();
    }

    public String getHost(String uri, String prefix) {
        String suffix = uri.replaceFirst(prefix, "");
        return suffix.substring(0, suffix.indexOf("/"));
    }

    public String getLoadModel() {
        return this.manifest.getLoadModel();
    }

    /**
     * Builds the state lazily. An IOException during setup is only printed; because lua is
     * assigned early in initLuaState, a later call returns that partly set up state and does not
     * retry.
     */
    public LuaState getLua() {
        if (lua != null) {
            return lua;
        }
        try {
            initLuaState();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return lua;
    }

    public String getLuaPath() {
        return this.luaPath;
    }

    public Manifest getManifest() {
        return this.manifest;
    }

    public File getNativePath(String uri) {
        File nativePath = null;
        //handle app:// and data:// protocol
        if (uri.startsWith("app://")) {
            String appId = this.getHost(uri, "app://");
            String fileName = this.getPath(uri, "app://" + appId);
            if (appId.equals(this.manifest.getAppId()) || "".equals(appId)) {
                nativePath = this.getFile(fileName);
                if(nativePath==null||!nativePath.exists()) {
                	nativePath=FileCache.unpackageFile(nativePath,this);
                }
            } else {
                // When the other app is not known, nativePath stays null and the generic scheme
                // handling below takes over.
                AppSandbox as = this.globalSandbox.getAppSandbox(appId);
                if (as != null) {
                    nativePath = as.getFile(fileName);
                    if (nativePath==null||!nativePath.exists()) {
                    	nativePath=FileCache.unpackageFile(nativePath,as);
                    }
                }
            }
        } else if (uri.startsWith("data://")){
            String appId = this.getHost(uri, "data://");
            String fileName = this.getPath(uri, "data://" + appId);
            if (appId.equals(this.manifest.getAppId()) || "".equals(appId)) {
                nativePath = this.getDataFile(fileName);
            } else {
                AppSandbox as = this.globalSandbox.getAppSandbox(appId);
                if (as != null) {
                    nativePath = as.getDataFile(fileName);
                }
            }
        }
        //handle other protocol
        if(nativePath == null){
            String[] params = uri.split("://");
            if (params.length > 1) {
                String filePath = params[1].substring(params[1].indexOf("/"), params[1].length());
                nativePath = this.getFile(filePath);
                if(nativePath==null||!nativePath.exists()) {
                	nativePath=FileCache.unpackageFile(nativePath,this);
                }
            }
        }

        // Uris without a recognized result are treated as paths relative to the app folder.
        if(nativePath == null){
            nativePath = this.getFile(uri);
            if(nativePath==null||!nativePath.exists()) {
            	nativePath=FileCache.unpackageFile(nativePath,this);
            }
        }

        return nativePath;
    }

    /**
     * Goes through getFile, so "home" first tries localized names such as home.en.json before
     * home.json.
     */
    public File getPageDefinition(String pageName) {
        pageName = pageName + ".json";
        return this.getFile(pageName);
    }

    public List<PageSandbox> getPageSandboxs() {
        return this.pageSandboxs;
    }

    public String getPath(String uri, String prefix) {
        String path = uri;
        if (uri.contains("?")) {
            path = uri.split("\\?")[0];
        }

        return path.replaceFirst(prefix, "");
    }

    /**
     * The canonical-path check stops relative paths such as "../other" from reaching outside the
     * app folder; existence is not checked, and an IOException is logged and returns null.
     */
    public File getRawFile(String relativePath) {
        File file = new File(this.appPath, relativePath);

        try {
            if (file.getCanonicalPath().startsWith(this.appPath.getCanonicalPath())) {
                return file;
            }
        } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Same lazy initialization side effect as getFontScale, then returns the default scale.
     */
    public float getScale() {
        this.getLua();
        return this.scale.getDefaultScale();
    }

    public String getScopeId() {
        return this.manifest.getAppId();
    }

    /**
     * Order matters: lifecycle handlers defined by scripts and initialize files must exist before
     * onInstalled or onPatched runs, and scale must be set before load runs onReady.
     */
    public void initLuaState() throws IOException {



        if (this.lua != null) {
            return;
        }

        this.lua = new LuaState();
        this.lua.incrRef();
        // The original globals table is also published as _GA.
        this.lua.getGlobal("_G");
        this.lua.setGlobal("_GA");
        this.lua.newTable();
        this.lua.setGlobal("_S");
        this.lua.newTable();
        this.lua.setGlobal("ThreadTable");
        // Scripts read these values back from the registry instead of through globals.
        this.lua.pushRegistyObject("appPath", this.getAppPath());
        this.lua.pushRegistyObject("dataPath", this.getDataPath());
        this.lua.pushRegistyObject("appId", this.manifest.getAppId());
        // Calls on appLifecycle go to functions looked up in this state's globals table.
        this.appLifecycle = LuaProxyBuilder.buildProxy(AppLifecycle.class, this.lua, LuaState.LUA_RIDX_GLOBALS);
        // Saves package.path as it is before loadLuaPath appends the app's own search entries.
        this.lua.runBuffer("_package_path = package.path", (String)null);

        this.luaPath = "";
        this.helper = new LuaHelper(this.globalSandbox);
        this.lua.pushGlobalObject("helper", this.helper);
        this.lua.pushGlobalObject("sandbox", this);
        // Done before the manifest scripts run, so that require can find modules in the app and
        // library folders.
        this.loadLuaPath();
        Iterator scriptIterator = this.manifest.getScripts().iterator();

        while(scriptIterator.hasNext()) {
            String script = (String)scriptIterator.next();
            this.runLuaBufferDirect(script);
        }

        // Runs before the install and patch hooks, whose Lua handlers may be defined by the
        // initialize files.
        this.ensureInitialized();


        // A new install calls onInstalled; otherwise patchApp runs, and it acts only if a
        // "$patchfrom" version was recorded.
        if (!this.isInstalled()) {
            this.installApp();
        } else {
            this.patchApp();
        }

        // A saved scale takes priority. patchApp clears the three keys, so after a patch this
        // check fails and the scale is worked out again on the same start.
        if(globalSandbox.getSystemDatabase().load(DEFAULTSCALE,getAppId())!=null){
            scale=ScreenScale.createScale(Float.valueOf(globalSandbox.getSystemDatabase().load(DEFAULTSCALE,getAppId()).toString()),Float.valueOf(globalSandbox.getSystemDatabase().load(FONTSCALE,getAppId()).toString()),Float.valueOf(globalSandbox.getSystemDatabase().load(IMAGESCALE,getAppId()).toString()));

        }else {

            Map<Object, Object> obj = null;
            try {
                // The Lua hook _skin_spec is tried first and skin_spec second; an exception from
                // either is printed and counts as no result.
                obj = appLifecycle._skin_spec();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (obj == null) {
                try {
                    obj = appLifecycle.skin_spec();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ScreenScale luaSkinSpecScale = null;
            try {
                if (obj != null && obj.containsKey("scale")) {


                    // "scale.font" and "scale.original" default to "scale": {scale=2} gives (2, 2,
                    // 2), and {scale=2, "scale.font"=1.5} gives (2, 1.5, 2).
                    float defaultScale = Float.parseFloat(obj.get("scale").toString());
                    float originalScale = defaultScale;
                    float fontScale = defaultScale;
                    if (obj.get("scale.font") != null) {
                        fontScale = Float.parseFloat(obj.get("scale.font").toString());
                    }
                    if (obj.get("scale.original") != null) {
                        originalScale = Float.parseFloat(obj.get("scale.original").toString());
                    }

                    luaSkinSpecScale = ScreenScale.createScale(defaultScale, fontScale, originalScale);
                }
            } catch (Exception e) {

            }

            if (luaSkinSpecScale != null) {
                scale = luaSkinSpecScale;
            } else {
                scale = parseScreenScale(appPath);
            }

            // Saving all three values makes the next start take the database branch above.
            if (scale != null) {
                globalSandbox.getSystemDatabase().save(DEFAULTSCALE, scale.getDefaultScale(), getAppId());
                globalSandbox.getSystemDatabase().save(FONTSCALE, scale.getFontScale(), getAppId());
                globalSandbox.getSystemDatabase().save(IMAGESCALE, scale.getImageScale(), getAppId());
            }
        }

        // Runs onReady once the Lua state, the install or patch step and the scale are all in
        // place.
        this.load();
    }

    /**
     * A Lua error from onInstalled is printed and the installed flag is not written, so the hook
     * runs again on the next start.
     */
    public void installApp() throws IOException {
        if (!this.isInstalled()) {
            try {
                this.appLifecycle.onInstalled();
                // Writes "true" using the same two strings that isInstalled passes to loadString.
                this.globalSandbox.getSystemDatabase().save(this.manifest.getAppId(), Boolean.TRUE.toString(), "$installed");
            } catch (LuaErrorException e) {
                System.out.println(String.format("[%s] %s", new Object[]{this.manifest.getAppId(), e.getMessage()}));
            }

        }
    }

    /**
     * The database is read once per instance. BooleanUtils.toBoolean gives false for null and for
     * any value that is not a recognized true word.
     */
    public boolean isInstalled() {
        if (this.installed == null) {
            this.installed = BooleanUtils.toBoolean(this.globalSandbox.getSystemDatabase().loadString(this.manifest.getAppId(), "$installed"));
        }

        return this.installed;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isLuaInitialized() {
        return this.luaInitialized;
    }

    public boolean isloadImage(String uri) {
        return ImageLoader.isLoad(uri,getDataFile("imageCache"),globalSandbox);
    }

    /**
     * onReady runs at most once. The _onReady_ global is set only when it did not throw, but
     * loaded becomes true either way.
     */
    public void load() {
        if (!this.loaded) {
            try {
                this.appLifecycle.onReady();
                this.lua.pushGlobalObject("_onReady_", true);
            } catch (LuaErrorException lue) {
            }

            this.loaded = true;
        }

    }

    /**
     * Local uris return true, or the result of the file-based loader; http and https uris return
     * false even though loading continues and the listener is called later. An empty uri or a null
     * listener returns false, and calls onFailed when a listener exists.
     */
    public boolean loadFile(final String uri, final DrawableLoadListener loadListener) {
        final DrawableLoadListener listener = loadListener;
        if (!StringUtils.isEmpty(uri) && listener != null) {
            if (!(uri.startsWith("http://") || uri.startsWith("https://"))) {

                if(!(uri.startsWith("data") && !uri.startsWith("data://"))){
                    return loadImage(readFileByType(uri, false), listener, globalSandbox);
                }else{
                    ThreadPool.executeBack(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bmp = BitmapUtils.loadDataImage(uri);
                            CAPManager.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bmp == null) {
                                        listener.onFailed();
                                    } else {
                                        RealtimeDrawable realtimeDrawable = new RealtimeDrawable(bmp, globalSandbox);
                                        realtimeDrawable.setCurrentLoadPath(uri);
                                        listener.onSucceed(realtimeDrawable);
                                    }

                                }
                            });
                        }
                    });
                }
                // A network result is passed on without setCurrentLoadPath, which is the one
                // difference from loadImage(String, DrawableLoadListener).
                return true;



            } else {
                ImageLoader.loadHttpDrawable(uri, new ImageLoader.DrawableCallBack() {
                    @Override
                    public void onLoaded(final RealtimeDrawable realtimeDrawable) {


                        CAPManager.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (realtimeDrawable == null) {
                                    listener.onFailed();
                                } else {
                                    listener.onSucceed(realtimeDrawable);
                                }

                            }
                        });
                    }
                }, globalSandbox);
                return false;
            }
        } else {
            if (listener != null) {
                listener.onFailed();
            }

            return false;
        }
    }

    /**
     * Same routing and return values as loadFile, except that a drawable loaded over http also
     * gets setCurrentLoadPath(uri).
     */
    public boolean loadImage(final String uri, final DrawableLoadListener loadListener) {
        final DrawableLoadListener listener = loadListener;
        if (!StringUtils.isEmpty(uri) && listener != null) {
            if (!(uri.startsWith("http://") || uri.startsWith("https://"))) {

                if(!(uri.startsWith("data") && !uri.startsWith("data://"))){
                    return loadImage(readFileByType(uri, false), listener, globalSandbox);
                }else{
                    ThreadPool.executeBack(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bmp = BitmapUtils.loadDataImage(uri);
                            CAPManager.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bmp == null) {
                                        listener.onFailed();
                                    } else {
                                        RealtimeDrawable realtimeDrawable = new RealtimeDrawable(bmp, globalSandbox);
                                        realtimeDrawable.setCurrentLoadPath(uri);
                                        listener.onSucceed(realtimeDrawable);
                                    }

                                }
                            });
                        }
                    });
                }
                return true;



            } else {
                ImageLoader.loadHttpDrawable(uri, new ImageLoader.DrawableCallBack() {
                    @Override
                    public void onLoaded(final RealtimeDrawable realtimeDrawable) {

                        CAPManager.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (realtimeDrawable == null) {
                                    listener.onFailed();
                                } else {
                                    realtimeDrawable.setCurrentLoadPath(uri);
                                    listener.onSucceed(realtimeDrawable);
                                }

                            }
                        });
                    }
                }, globalSandbox);
                return false;
            }
        } else {
            if (listener != null) {
                listener.onFailed();
            }

            return false;
        }
    }

    /**
     * Both branches look in the bitmap cache for this global sandbox first and call the listener
     * on the UI thread. Byte data is keyed by uri with APP_RESOURCE_TIME; files are keyed by
     * absolute path with lastModified, so a changed file no longer matches its cached entry.
     * Callers must pass a non-null listener when isBytes is true, because that branch does not
     * check it.
     */
    private static boolean loadImage(TLoadData data,final DrawableLoadListener loadListener,final GlobalSandbox mglobalSandbox){
        final TLoadData tdata=data;

        if(tdata.isBytes){
            // The cache lives in a static map keyed by the global sandbox's hashCode and is shared
            // by every app under that sandbox.
            BitmapLruCache cache= RealtimeDrawable.bitmpaCaches.get(mglobalSandbox.hashCode());
            if(cache!=null){
                Bitmap bmp=cache.get(tdata.uri, APP_RESOURCE_TIME);
                // Recycled bitmaps are not reused; decoding starts again.
                if(bmp!=null&&!bmp.isRecycled()){
                    final RealtimeDrawable rd=new RealtimeDrawable(bmp, mglobalSandbox);
                    rd.setCurrentLoadPath(tdata.uri);
                    CAPManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onSucceed(rd);
                        }
                    });
                    return true;
                }
            }

            ThreadPool.executeBack(new Runnable() {
                @Override
                public void run() {
                    final RealtimeDrawable realtimeDrawable = new RealtimeDrawable(NBSBitmapFactoryInstrumentation.decodeByteArray(tdata.loadBytes, 0, tdata.loadBytes.length), mglobalSandbox);
                    realtimeDrawable.setCurrentLoadPath(tdata.uri);
                    Bitmap bmp=realtimeDrawable.getBitmap();


                    // The cache is looked up again here because it may have been created since the
                    // check above; if it is still missing it is created with CAPManager's size and
                    // registered.
                    BitmapLruCache cache= RealtimeDrawable.bitmpaCaches.get(mglobalSandbox.hashCode());
                    if(cache==null){
                        cache=new BitmapLruCache(CAPManager.getBitmapCacheSize());
                        RealtimeDrawable.bitmpaCaches.put(mglobalSandbox.hashCode(),cache);
                    }

                    cache.put(tdata.uri,bmp,APP_RESOURCE_TIME);

                    CAPManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onSucceed(realtimeDrawable);
                        }
                    });
                }
            });
        }else{

            final File file=tdata.loadFile;
            // A missing path, a directory or a null listener fails at once; onFailed is called
            // only when a listener exists.
            if(file == null || !file.exists() || !file.isFile()||loadListener==null){
                if (loadListener != null) {
                    loadListener.onFailed();
                }
                return false;
            }
            BitmapLruCache cache=RealtimeDrawable.bitmpaCaches.get(mglobalSandbox.hashCode());
            if(cache!=null){
                Bitmap bmp=cache.get(file.getAbsolutePath(),file.lastModified());
                if(bmp!=null&&!bmp.isRecycled()){
                    final RealtimeDrawable rd=new RealtimeDrawable(bmp, mglobalSandbox);
                    rd.setCurrentLoadPath(tdata.uri);
                    CAPManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onSucceed(rd);
                        }
                    });
                    return true;
                }
            }

            ThreadPool.executeBack(new Runnable() {
                @Override
                public void run() {
                    final RealtimeDrawable realtimeDrawable=new RealtimeDrawable(file, mglobalSandbox);
                    // getBitmap is called here, on the background thread, before the drawable is
                    // handed to the UI thread; its return value is not used.
                    realtimeDrawable.getBitmap();
                    realtimeDrawable.setCurrentLoadPath(tdata.uri);
                    CAPManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onSucceed(realtimeDrawable);
                        }
                    });
                }
            });

        }

        return true;
    }

    /**
     * The cache key joins the path and the width, so "/a/b.png" at width 100 becomes "/a/b.png100"
     * and each width gets its own entry. With no path the cache is skipped.
     */
    public static boolean loadImage(final LuaImage image, final DrawableLoadListener loadListener,final GlobalSandbox mglobalSandbox) {

        if(image==null||loadListener==null){
            if(loadListener!=null){
                loadListener.onFailed();
            }
            return false;
        }

        BitmapLruCache cache= RealtimeDrawable.bitmpaCaches.get(mglobalSandbox.hashCode());
        if(cache!=null&&image.path!=null){
            File imageFile = new File(image.path);
            Bitmap bmp=cache.get(imageFile.getAbsolutePath()+image.width,imageFile.lastModified());
            if(bmp!=null){
                final RealtimeDrawable drawable=new RealtimeDrawable(bmp, mglobalSandbox);
                CAPManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.onSucceed(drawable);
                    }
                });
                return true;
            }
        }

        ThreadPool.executeBack(new Runnable() {
            @Override
            public void run() {
                final RealtimeDrawable bitmap=new RealtimeDrawable(image, mglobalSandbox);
                bitmap.getBitmap();
                CAPManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.onSucceed(bitmap);
                    }
                });
            }
        });


        return true;
    }

    @Deprecated
    public Bitmap loadImage(final String relativePath) {
        if(StringUtils.isEmpty(relativePath)){
            return null;
        }else{
            File file = getNativePath(relativePath);
            return BitmapUtils.loadImage(file);
        }
    }

    /**
     * For each root (the app folder, then each library folder) it adds "/lua/?.hyd", "/lua/?.lua",
     * "/lua/?/init.hyd" and "/lua/?/init.lua", after a builtin assets entry. The result is
     * appended to package.path with ";" between. Calling it again rebuilds libraryPaths, but
     * appends the string to package.path once more.
     */
    public void loadLuaPath() {
        if (this.lua != null) {
            List<String> paths = new ArrayList();
            paths.add(this.appPath.getAbsolutePath() + "/lua");
            this.libraryPaths.clear();
            Iterator libraryIterator = this.manifest.getLibraries().iterator();

            while(libraryIterator.hasNext()) {
                String libraryId = (String)libraryIterator.next();
                File libraryFolder = this.globalSandbox.getAppFolder(libraryId);
                paths.add(libraryFolder.getAbsolutePath() + "/lua");
                this.libraryPaths.add(libraryFolder.getAbsolutePath());
            }

            // The registry gets nil rather than an empty list when the manifest names no
            // libraries.
            if (this.libraryPaths.size() == 0) {
                this.lua.pushRegistyObject("libraryPaths", (Object)null);
            } else {
                this.lua.pushRegistyObject("libraryPaths", this.libraryPaths);
            }

            StringBuilder builder = new StringBuilder();
            builder.append("/android_assets/builtin/?.lua;");
            Iterator pathIterator = paths.iterator();

            while(pathIterator.hasNext()) {
                String path = (String)pathIterator.next();
                builder.append(path).append("/?.hyd;");
                builder.append(path).append("/?.lua;");
                builder.append(path).append("/?/init.hyd;");
                builder.append(path).append("/?/init.lua;");
            }

            this.luaPath = builder.toString();
            // This check always passes, because the builder always starts with the builtin entry.
            if (this.luaPath.length() > 0) {
                this.lua.lock();
                this.lua.getGlobal("package");
                this.lua.getField(-1, "path");
                if (!this.lua.isNil(-1)) {
                    this.lua.pushString(";");
                    this.lua.pushString(this.luaPath);
                    // Joins the old path, ";" and the new entries into one string on top of the
                    // stack.
                    this.lua.concat(3);
                } else {
                    this.lua.pop(1);
                    this.lua.pushString(this.luaPath);
                }

                // The package table lies just below the new path string, so setField(-2) stores
                // into it, and the pop then removes the package table.
                this.lua.setField(-2, "path");
                this.lua.pop(1);
                this.lua.unlock();
            }

        }
    }

    /**
     * Does nothing unless a "$patchfrom" version is recorded. After onPatched succeeds, the marker
     * and the three saved scale values are cleared. A Lua error is printed and leaves all of them,
     * so the hook runs again next start.
     */
    public void patchApp() throws IOException {
        String fromVersion = this.globalSandbox.getSystemDatabase().loadString(this.manifest.getAppId(), "$patchfrom");
        if (StringUtils.isNotEmpty(fromVersion)) {
            try {
                this.appLifecycle.onPatched(fromVersion);
                this.globalSandbox.getSystemDatabase().save(this.manifest.getAppId(), (String)null, "$patchfrom");
                this.globalSandbox.getSystemDatabase().save(DEFAULTSCALE, (String)null,getAppId());
                this.globalSandbox.getSystemDatabase().save(FONTSCALE, (String)null,getAppId());
                this.globalSandbox.getSystemDatabase().save(IMAGESCALE, (String)null,getAppId());
            } catch (LuaErrorException e) {
                System.out.println(String.format("[%s] %s", new Object[]{this.manifest.getAppId(), e.getMessage()}));
            }
        }

    }

    /**
     * Sets the named global to nil, creating the Lua state first if needed.
     */
    public void pushAsNil(String propertyName) {
        this.getLua().pushGlobalObject(propertyName, (Object)null);
    }

    /**
     * Follows the same uri routing as getNativePath. When an app file is missing and the global
     * sandbox has a prepkgFileManager, the bytes it resolves are written under the owning app's
     * folder, and that file is returned. The result can carry a null loadFile, which the loader
     * treats as a failure.
     */
    public TLoadData readFileByType(String path, boolean withByte) {



        String uri=path;
        TLoadData tLoadData=new TLoadData();
        tLoadData.uri=path;
        BitmapLruCache cache=RealtimeDrawable.bitmpaCaches.get(globalSandbox.hashCode());


        File nativePath = null;
        //handle app:// and data:// protocol
        if (uri.startsWith("app://")) {
            String appId = this.getHost(uri, "app://");
            String fileName = this.getPath(uri, "app://" + appId);
            if (appId.equals(this.manifest.getAppId()) || "".equals(appId)) {
                nativePath = this.getFile(fileName);


                if (nativePath == null || !nativePath.exists()) {

                    try {

                        PrepkgFileManager prepkgFileManager=globalSandbox.prepkgFileManager;
                        if(prepkgFileManager!=null) {


                            byte[] bytes=null;

                            // getPath leaves a leading slash, so "/img/a.png" becomes "img/a.png"
                            // both for the package lookup and for the file written.
                            fileName=fileName.substring(1,fileName.length());
                            bytes = prepkgFileManager.resolve(getAppId(),fileName);

                            // getRawFile returns null for a name that escapes the app folder, and
                            // then nothing is written.
                            File fileN = bytes != null ? this.getRawFile(fileName) : null;
                            if(fileN!=null){
                                // Missing parent folders are created so that the extracted file
                                // can be written at the same relative path.
                                if (!fileN.getParentFile().exists()) fileN.getParentFile().mkdirs();

                                FileOutputStream fos = new FileOutputStream(fileN);
                                fos.write(bytes);
                                fos.flush();
                                fos.close();

                                tLoadData.loadFile = fileN;
                                tLoadData.isBytes = false;
                                // Returns right away, skipping the generic handling below, which
                                // would otherwise replace the extracted file.
                                return tLoadData;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    tLoadData.loadFile = nativePath;
                    tLoadData.isBytes = false;
                }
            } else {
                AppSandbox as = this.globalSandbox.getAppSandbox(appId);
                if (as != null) {
                    nativePath = as.getFile(fileName);
                    // Another app's file is used as it is when it exists; otherwise packaged bytes
                    // are looked up under that app's id and written into its folder.
                    if (nativePath != null && nativePath.exists()) {
                        tLoadData.loadFile = nativePath;
                        tLoadData.isBytes = false;
                    } else {
                        try {

                            PrepkgFileManager prepkgFileManager = globalSandbox.prepkgFileManager;
                            if (prepkgFileManager != null) {


                                byte[] bytes = null;

                                fileName = fileName.substring(1, fileName.length());
                                bytes = prepkgFileManager.resolve(as.getAppId(), fileName);

                                File fileN = bytes != null ? as.getRawFile(fileName) : null;
                                if (fileN != null) {

                                    if (!fileN.getParentFile().exists())
                                        fileN.getParentFile().mkdirs();

                                    FileOutputStream fos = new FileOutputStream(fileN);
                                    fos.write(bytes);
                                    fos.flush();
                                    fos.close();

                                    tLoadData.loadFile = fileN;
                                    tLoadData.isBytes = false;
                                    return tLoadData;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (uri.startsWith("data://")){
            String appId = this.getHost(uri, "data://");
            String fileName = this.getPath(uri, "data://" + appId);
            if (appId.equals(this.manifest.getAppId()) || "".equals(appId)) {
                nativePath = this.getDataFile(fileName);

                // Data files are not checked for existence here; a missing one makes the later
                // image load fail through the listener.
                tLoadData.loadFile = nativePath;
                tLoadData.isBytes = false;
            } else {
                AppSandbox as = this.globalSandbox.getAppSandbox(appId);
                if (as != null) {
                    nativePath = as.getDataFile(fileName);

                    tLoadData.loadFile = nativePath;
                    tLoadData.isBytes = false;
                }
            }
        }
        //handle other protocol
        if(nativePath == null){
            String[] params = uri.split("://");
            if (params.length > 1) {
                String filePath = params[1].substring(params[1].indexOf("/"), params[1].length());

                nativePath = this.getFile(filePath);

                tLoadData.loadFile = nativePath;
                tLoadData.isBytes = false;
            }
        }

        // A plain relative path; packaged data is looked up with the uri exactly as given, with no
        // leading slash removed.
        if(nativePath == null){
            nativePath = this.getFile(uri);



            tLoadData.loadFile=nativePath;
            if (nativePath == null || !nativePath.exists()) {

                try {

                    PrepkgFileManager prepkgFileManager=globalSandbox.prepkgFileManager;
                    if(prepkgFileManager!=null) {


                        byte[] bytes=null;


                        bytes = prepkgFileManager.resolve(getAppId(),uri);
                       

                        File fileN = bytes != null ? this.getRawFile(uri) : null;
                        if(fileN!=null){
                            if (!fileN.getParentFile().exists()) fileN.getParentFile().mkdirs();

                            FileOutputStream fos = new FileOutputStream(fileN);
                            fos.write(bytes);
                            fos.flush();
                            fos.close();

                            tLoadData.loadFile = fileN;
                            tLoadData.isBytes = false;
                            return tLoadData;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }



            } else {
                tLoadData.loadFile = nativePath;
                tLoadData.isBytes = false;
            }

        }




        // loadFile may still be null or point to a missing file here, which the file branch of the
        // loader reports as a failure.
        return tLoadData;
    }

    public void removePageSandbox(PageSandbox pageSandbox) {
        this.pageSandboxs.remove(pageSandbox);
    }

    /**
     * Returns null for an empty uri; anything else is resolved by getNativePath.
     */
    public File resolveFile(String uri) {
        if(StringUtils.isEmpty(uri)){
            return null;
        }else{
            return this.getNativePath(uri);
        }
    }

    public File resolveRawFile(String uri) {
        if (uri.startsWith("app://")) {
            String appId = this.getHost(uri, "app://");
            String fileName = this.getPath(uri, "app://" + appId);
            if (!appId.equals(this.manifest.getAppId()) && !"".equals(appId)) {
                AppSandbox as = this.globalSandbox.getAppSandbox(appId);
                if (as != null) {
                    return as.getRawFile(fileName);
                }
                return null;
            }
            return this.getFile(fileName);
        }
        return getRawFile(uri);
    }

    /**
     * Creates the Lua state on first use, so the first call runs the whole initLuaState sequence.
     */
    public void runLuaBufferDirect(String luaCommand) {
        this.getLua().runBuffer(luaCommand, (String)null);
    }

    public void runLuaDataDirect(byte[] data, String chunkname, int type) {
        // Runs a chunk supplied as bytes instead of source text, also creating the Lua state first
        // if needed.
        this.getLua().runData(data, chunkname, type);
    }

    public void setLuaInitialized(boolean luaInitialized) {
        this.luaInitialized = luaInitialized;
    }

    /**
     * Adds this app's fields to the base table; "scale" is included only after initLuaState has
     * set it.
     */
    public LuaTable toLuaTable() {
        LuaTable table = super.toLuaTable();
        table.map.put("appId", this.getAppId());
        table.map.put("appVersion", this.getAppVersion());
        table.map.put("appPath", this.getAppPath());
        table.map.put("dataPath", this.getDataPath());
        table.map.put("scopeId", this.getScopeId());
        table.map.put("loadModel", this.getLoadModel());
        table.map.put("name", this.manifest.getName());
        if (this.scale != null) {
            table.map.put("scale", this.scale.getDefaultScale());
        }

        return table;
    }

    public String toString() {
        return String.format("<AppSandbox id=%s>", new Object[]{this.manifest.getAppId()});
    }

    public GlobalSandbox getGlobalSandbox() {
        return this.globalSandbox;
    }

    public AppSandbox getAppSandbox() {
        return this;
    }

    /**
     * Same as the one-argument form, but passes a chunk name and a library mode to the Lua state.
     */
    public void runLuaBufferDirect(String script, String scriptName, int libraryMode) {
        this.getLua().runBuffer(script, scriptName, libraryMode);
    }

}
