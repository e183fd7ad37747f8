/*
 * Hosts the page stack in a root layout and drives the runtime's startup. setOption stores the
 * container option and defers initFrameWork to the first global layout. initFrameWork passes proxy
 * and DNS values to LuaState, draws a splash, and builds the GlobalSandbox, PageControllerImpl and
 * InstallController. It then either asks for a runtime environment or starts the sandbox with the
 * default config. Overridden callbacks such as initLuaPages push the bootstrap application, while
 * getSize, getRootFile and destory report the view's size, pick a writable storage root with
 * enough free space and tear everything down once.
 */
package com.hp.eos.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPContainerOption;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.ConfigurationException;
import com.hp.eos.android.conf.Storage;
import com.hp.eos.android.conf.SystemConfig;
import com.hp.eos.android.context.model.Action;
import com.hp.eos.android.data.AppContext;
import com.hp.eos.android.event.notification.PushNotificationEvent;
import com.hp.eos.android.exception.InitializeException;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.DeviceServiceImpl;
import com.hp.eos.android.service.ESRegistry;
import com.hp.eos.android.service.LUA_DeviceInfoService;
import com.hp.eos.android.utils.PerfHelper;
import com.hp.eos.android.utils.ThreadPool;
import com.hp.eos.android.view.RootLayout;
import com.hp.eos.luajava.LuaState;
import com.torderio.cap.service.LUA_MKCommunityService;
import com.torderio.cap.service.OmnitureService;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class PageContainerView extends RootLayout implements GlobalSandbox.GlobalRootPath, InstallControllCallBack, SizeManager
{

	/**
	 * Created in initFrameWork and set to null by destory, so bootApp only works between the two.
	 */
	public PageController pageContainer;
	public boolean hasActionBar=true;
	public InstallController bootstrapController;
	
	/**
	 * Set once by destory so that later teardown calls return early.
	 */
	public boolean isDestory;

	@Override
	public void registerGlobalServices(GlobalSandbox gs) throws InitializeException
	{
		// The app's own services, next to the ones InstallController registers; named like
		// those, after their classes.
		ESRegistry registry = gs.getESRegistry();
		registry.registerService("mkcommunity", LUA_MKCommunityService.class);
		registry.registerService("omniture", OmnitureService.class, getContext());
	}

	public PageContainerView(Context context)
	{
		super(context);
	}

	public PageContainerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * Empty hook that initFrameWork calls after drawing the splash and before the sandbox exists.
	 */
	public void beginInitEnv() {};

	protected void setBackground(RelativeLayout layout)
	{
		// Drawables are looked up by name in the app package; a missing name yields id 0, which
		// clears the background instead of throwing.
		layout.setBackgroundResource(getResources().getIdentifier("splash", "drawable", getContext().getPackageName()));
		ImageView imageView = new ImageView(layout.getContext());
		imageView.setBackgroundResource(getResources().getIdentifier("logo", "drawable", getContext().getPackageName()));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(imageView, layoutParams);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	}

	@Override
	public void registerWidgets() throws InitializeException
	{
	}

	@Override
	public void initialEnvironment(GlobalSandbox globalSandbox) throws InitializeException
	{
	}


	@Override
	public void installResources() throws InitializeException
	{

	}

	/**
	 * Teardown goes through destory, which ignores repeat calls.
	 */
	@Override
	public void onSystemStop()
	{
		destory();

	}

	@Override
	public void dealInitializeException()
	{

	}

	@Override
	public String getWeixinID()
	{
		// the app id WXEntryActivity registers, so the "weixin" service answers its callbacks
		return "YOUR_WECHAT_APP_ID";
	}

	/**
	 * Read by initFrameWork: null, or a runtime value that "on" ends with (such as "on"), routes
	 * startup through the environment prompt.
	 */
	private CAPContainerOption option;

	@Override
	public String boot()
	{
		SystemConfig config = globalSandbox.config;
		// Before a config reaches the sandbox, the fixed "Bootstrap" id is used.
		if (config == null)
		{
			return "Bootstrap";
		}
		return config.getAppBootstrap();
	}

	public void bootApp()
	{
		// The bootstrap app starts with an empty context map; pageContainer must already exist.
		Action action = new Action();
		action.setApplicationId(boot());
		AppContext appContext = new AppContext(new HashMap<String, Object>());
		action.setAppContext(appContext);
		pageContainer.push(action);
	}

	/**
	 * One object reused and updated in place, so holders of an earlier result see later sizes.
	 */
	ESize currentSize;

	@Override
	public ESize getSize()
	{
		// Width and height are swapped in landscape: a 1920x1080 view reports width 1080 and
		// height 1920.
		if (null != currentSize)
		{
			if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation)
			{
				currentSize.width = getHeight();
				currentSize.height = getWidth();
			} else
			{
				currentSize.width = getWidth();
				currentSize.height = getHeight();
			}
			return currentSize;
		}
		currentSize = new ESize(getWidth(), getHeight());
		// The first call creates the object and recurses once, so the orientation branch decides
		// the values.
		return getSize();
	}


	public boolean isDestroy()
	{
		return isDestory;
	}

	BroadcastReceiver batteryLevelReceiver;

	/**
	 * Battery-change broadcasts are sticky, so a reading arrives at once; the receiver removes
	 * itself on first delivery, giving a single reading.
	 */
	private void batteryLevel()
	{
		batteryLevelReceiver = new BroadcastReceiver()
		{

			@Override
			public void onReceive(Context receiverContext, Intent intent)
			{
				receiverContext.unregisterReceiver(this);
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				int level = -1;
				if (rawlevel >= 0 && scale > 0)
				{
					// Integer percentage: level 45 with scale 50 gives 90; missing extras leave
					// -1.
					level = rawlevel * 100 / scale;
				}
				// Kept as a string in a static field of the device info service.
				LUA_DeviceInfoService.batteryLevel = level + "";

			}
		};
		IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		getContext().registerReceiver(batteryLevelReceiver, batteryLevelFilter);
	}


	/**
	 * Runs from setOption's first-layout listener. The context must be a FragmentActivity, and
	 * this view's id becomes the fragment container.
	 */
	public void initFrameWork()
	{
		String host = System.getProperty("http.proxyHost");
		String portStr = System.getProperty("http.proxyPort");
		// With no proxy set, host is null and port 0; a non-numeric port throws here, outside the
		// try.
		int port = (portStr != null ? Integer.parseInt(portStr) : 0);
		LuaState.setProxy(host, port);
			SystemConfig config=null;
			try {
				// read the DNS servers through the hidden SystemProperties.get(String)
				Class SystemPropertiesProxy = Class.forName("android.os.SystemProperties");

		        Method get = SystemPropertiesProxy.getMethod("get", String.class);
		        ArrayList<String> servers = new ArrayList<String>();
		        // Up to four DNS entries, keeping their order and skipping blank or repeated
		        // values.
		        for (String name : new String[] { "net.dns1", "net.dns2", "net.dns3", "net.dns4", })
		        {
		        	String value = (String) get.invoke(null, name);
		            if (value != null && !"".equals(value) && !servers.contains(value))
		                servers.add(value);
		        }
				// Only set when at least one server was found, joined as "a,b".
				if (servers.size() > 0) {
					String dnsservers = StringUtils.join(servers, ",");
					LuaState.setDNSServers(dnsservers);
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			setBackground(PageContainerView.this);
		beginInitEnv();
		CAPManager.setCurrentActivity((Activity) getContext());
		globalSandbox = new GlobalSandbox(getContext(), this);
		globalSandbox.setHasActionBar(hasActionBar);
		pageContainer = new PageControllerImpl(((FragmentActivity) getContext()).getSupportFragmentManager(), globalSandbox, getId(), this);
		bootstrapController = new InstallController(getContext(), globalSandbox, this);
		try
		{
			// A ConfigurationException leaves config null, which skips the prompt and the sandbox
			// start below.
			config = CAPManager.getDefaultConfig();
		} catch (ConfigurationException e1)
		{
			e1.printStackTrace();

		}
		if (config != null && (option==null || "on".endsWith(option.runtime))){
				Properties properties = config.getProperties();
				List<String> runtimes = new ArrayList<>();
				// A "default=Default" entry is added unless runtime.default exists; each
				// "runtime.X" key becomes "X=value", e.g. runtime.test=Test gives "test=Test".
				if (!properties.containsKey("runtime.default")) {
					runtimes.add("default=Default");
				}
				for (Object name : properties.keySet()) {
					String strName = name.toString();
					if (strName.startsWith("runtime.")) {
						strName = strName.substring("runtime.".length());
						if (StringUtils.isNotEmpty(strName)) {
							runtimes.add(strName + "=" + properties.getProperty(name.toString()));
						}
					}
				}
			// The battery listener is not registered on this path.
			bootstrapController.askForEnv(properties, runtimes, this, pageContainer, bootstrapController);
		}else {
			// With no config the sandbox is not started, but the battery reading is still
			// requested.
			if (config!=null){
				globalSandbox.setConfig(config);
				globalSandbox.start(pageContainer,this.bootstrapController);
			}
			batteryLevel();
		}
	}

	@Override
	public void initLuaPages()
	{
		// The temporary app directory is removed off the UI thread; failures are only printed.
		ThreadPool.executeBack(new Runnable(){

			@Override
			public void run()
			{
				File file = new File(globalSandbox.getRoot(), "/.tempApp");
				if (file.exists()){
					try
					{
						FileUtils.deleteDirectory(file);
					} catch (Exception e)
					{

						e.printStackTrace();
					}
				}
			}

		});
		((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// A "body" extra on the launching intent is stored as notification_data and dispatched as
		// a push event on a separate thread.
		final Object value = ((Activity) getContext()).getIntent().getSerializableExtra("body");
		if (value != null)
		{
			globalSandbox.put("notification_data", value);
			Thread t = new Thread()
			{

				public void run()
				{
					PushNotificationEvent evt = new PushNotificationEvent(String.valueOf(value));
					globalSandbox.dispatchEvent(evt);
				};
			};
			t.start();
		}
		new ESize(getWidth(), getHeight());
		// Dialogs are set up before bootApp so the first page can use them.
		globalSandbox.dialogService.initDialogService(PageContainerView.this, this);

		bootApp();
		CAPManager.OnForegroundOrBackgroundEvent("OnForeground");
	}

	public void destory()
	{

		// Repeat calls return here; the parent view, sandbox and controllers are released only
		// once.
		if (isDestory)
			return;
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null)
			parent.removeView(this);

		globalSandbox.destroy();
		isDestory = true;
		pageContainer = null;
		bootstrapController = null;
	}
	/**
	 * Depth-first walk printing each directory path, then file paths with a "1" marker.
	 */
	public void getLibsInfo(File f){
		  System.out.println("file====="+f.getAbsolutePath());
	        for (File file : f.listFiles()) {
	              
	            if (file.isDirectory()){
	                getLibsInfo(file);                
	            }else{
					System.out.println("file=====1"+file.getAbsolutePath());
	            }
	              
	        }
	    }

	public void setOption(CAPContainerOption option)
	{
		this.option = option;
		// The option also becomes the default config that initFrameWork reads.
		CAPManager.setDefaultConfig(option);
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			boolean isFirst = true;

			@Override
			public void onGlobalLayout()
			{

				// The flag keeps initFrameWork to one run even if layout fires again before the
				// listener is removed.
				if (isFirst)
				{
					isFirst = false;
					initFrameWork();
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}

			}
		});
	}

	/**
	 * Only takes effect if called before initFrameWork copies the value to the sandbox.
	 */
	public void setHasActionBar(boolean hasActionBar){
		this.hasActionBar=hasActionBar;
	}
	@SuppressWarnings("deprecation")
	@Override
	public File getRootFile()
	{

		SystemConfig config = globalSandbox.config;
		// A cached root for this app version and storage home wins if it still exists and is
		// writable.
		String versionCache = PerfHelper.getStringData("current_version_root_path_key" + config.getAppVersion() + config.getStorageHome());
		if (!StringUtils.isEmpty(versionCache))
		{
			File cachedRoot = new File(versionCache);
			if (cachedRoot.exists() && cachedRoot.canWrite())
			{
				return cachedRoot;
			}
		}
		// Limit configured in megabytes: 50 becomes 52,428,800 bytes.
		long minsize = config.getStorageMinLimit() * 1024L * 1024L;
		File file = null;
		File getfilesDir = getContext().getExternalFilesDir("");
		// Debug builds use the external storage root instead of the app's external files dir.
		if (SystemConfig.isDebug)
		{
			getfilesDir = Environment.getExternalStorageDirectory();
		}
		List<String> paths = DeviceServiceImpl.getExtSDCardPaths();

		final String STATUS_MOUNTED = "mounted";
		// Internal storage is tried when external storage is absent, unmounted or missing, or
		// storage is not set to SDCARD.
		if (paths == null || paths.size() == 0 || getfilesDir == null || !Environment.getExternalStorageState().equals(STATUS_MOUNTED) || !getfilesDir.exists() || config.getStorage() != Storage.SDCARD)
		{
			file = getContext().getFilesDir();
			Map<String, Long> sizes = DeviceServiceImpl.getFileInfo(file);
			if (sizes != null && sizes.containsKey("freeSpace"))
			{
				long freeSize = sizes.get("freeSpace");
				if (freeSize > minsize)
				{
					return file;
				}
			}
		}

		// Zero skips both card loops when no paths or external dir exist.
		int len = (paths == null || getfilesDir == null ? 0 : paths.size());
		// the SD card that holds the app's external files dir
		for (int i = 0; i < len; i++)
		{
			String path = paths.get(i);
			File sdcard = new File(path);
			if (!sdcard.isDirectory() || !sdcard.canWrite()) continue;
			if (getfilesDir.getAbsolutePath().startsWith(sdcard.getAbsolutePath()))
			{
				Map<String, Long> sizes = DeviceServiceImpl.getFileInfo(sdcard);
				if (sizes != null && sizes.containsKey("freeSpace") && sizes.get("freeSpace") > minsize)
				{
					return getfilesDir;
				}
				// Only the first card holding the external files dir is checked before moving to
				// other cards.
				break;
			}
		}
		// any other writable SD card with enough free space
		for (int i = 0; i < len; i++)
		{
			String path = paths.get(i);
			File sdcard = new File(path);
			if (!sdcard.isDirectory() || !sdcard.canWrite()) continue;
			if (!getfilesDir.getAbsolutePath().startsWith(sdcard.getAbsolutePath()))
			{
				Map<String, Long> sizes = DeviceServiceImpl.getFileInfo(sdcard);
				if (sizes != null && sizes.containsKey("freeSpace") && sizes.get("freeSpace") > minsize)
				{
					return sdcard;
				}
			}
		}
		// Null means internal storage was never tried, so the external files dir is returned;
		// otherwise internal storage is returned even when it lacks the space.
		if (file == null)
		{
			return getfilesDir;
		}
		return file;
	}
}
