/*
 * Exposes device facts and device actions to Lua scripts. toLuaTable builds a snapshot table of
 * device properties (OS, model, package, window size, fingerprint result codes), while the
 * _LUA_-prefixed and other public methods are called from Lua to read live state (network, status
 * bar, flashlight) or to trigger actions (calls, SMS, URLs, sounds, fonts, clipboard, fingerprint
 * dialog). setCurrentState must supply the LuaState before toLuaTable, getTopPageSandbox or the
 * font methods run. toLuaTable is also what assigns globalSandbox, which the status bar getters
 * and setters and checkPermission read. Clipboard and status bar changes are posted to the UI
 * thread through CAPManager.runOnUiThread.
 */
package com.hp.eos.android.service;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.cap.finger.FingerprintAuthenticator;
import com.cap.finger.FingerprintDialogFragment;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.PermissionHelper;
import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.utils.ColorUtils;
import com.hp.eos.android.utils.JSONUtil;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.LuaTableCompatible;
import com.hp.eos.luajava.LuaTableCompatibleState;
import com.hp.eos.luajava.PackedArray;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LUA_DeviceInfoService extends AbstractLuaTableCompatible
		implements IService, LuaTableCompatible, LuaTableCompatibleState {

	/**
	 * Supplied by setCurrentState and used with OSUtils.getSandbox to reach the sandbox for page
	 * lookup, font file resolution and the global sandbox.
	 */
	private LuaState luaState;

	/**
	 * Typed as Object so it can hold either the content or the text ClipboardManager, chosen by
	 * API level in the constructor. It may still be null right after construction because it is
	 * assigned in a UI-thread runnable; in that case getPasteboardText returns null and
	 * setPasteboardText does nothing.
	 */
	Object clipManager = null;

	public static final String NONE = "none";
	public static final String WIFI = "wifi";
	public static final String WWAN = "wwan";
	public static final String UNKNOW = "unknow";
	

	/**
	 * Lua passes these values to setScreenOrientation; toLuaTable publishes them under the keys
	 * "LANDSCAPE" and "PORTRAIT".
	 */
	public static final int LANDSCAPE = 1;
	public static final int PORTRAIT = 0;

	/**
	 * Read by getMyUUID and by toLuaTable for the "identifier" entry.
	 */
	TelephonyManager tm;

	public LUA_DeviceInfoService() {
		
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Above Honeycomb the android.content ClipboardManager is used, and at or below it
				// the older android.text one. Both come from the same CLIPBOARD_SERVICE lookup,
				// and the clipboard methods below branch on whichever type was stored.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					clipManager = (ClipboardManager) CAPManager.getContext()
							.getSystemService(Context.CLIPBOARD_SERVICE);
				} else {
					clipManager = (android.text.ClipboardManager) CAPManager
							.getContext()
							.getSystemService(Context.CLIPBOARD_SERVICE);
				}
			}
		});

		tm = (TelephonyManager) CAPManager.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Prefers the telephony device id. If that is null or empty (StringUtils.isEmpty treats both
	 * the same), it falls back to Settings.Secure.ANDROID_ID.
	 */
	private String getMyUUID(Context context) {
		if (StringUtils.isEmpty(tm.getDeviceId())) {
			return Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} else {
			return tm.getDeviceId();
		}
	}

	/**
	 * Static, so it is shared by every instance. Nothing in this class assigns it, so
	 * _LUA_getBatteryLevel returns "" until some other code sets it.
	 */
	public static String batteryLevel = "";
	
	public String _LUA_getBatteryLevel(){
		return batteryLevel;
	}
	
	/**
	 * Wi-Fi wins when both networks are connected. A connected Wi-Fi gives "wifi" even when the
	 * mobile NetworkInfo is null; a null Wi-Fi NetworkInfo gives "none".
	 */
	public String _LUA_getNetworkStatus(){
		ConnectivityManager connectivityManager = (ConnectivityManager) CAPManager
				.getCurrentActivity().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (wifiInfo != null && wifiInfo.isConnected()) {
			return WIFI;
		}
		if (wifiInfo != null && mobInfo != null && wifiInfo.isConnected()
				&& !mobInfo.isConnected()) {
			return WIFI;
		}
		// Mobile-only connectivity needs both NetworkInfo objects present. For example, with Wi-Fi
		// disconnected and a null mobile NetworkInfo, none of the branches match and the result is
		// "none".
		if (wifiInfo != null && mobInfo != null && !wifiInfo.isConnected()
				&& mobInfo.isConnected()) {
			return WWAN;
		}
		return NONE;
	}
	
	/**
	 * Returns 0 when the action bar is hidden. If the top page leaves statusBarEnable unset or its
	 * string form parses as true, the status bar height is returned in reference units unless the
	 * bar is hidden. When the bar is hidden or disabled, the result is 0 if
	 * CAPManager.isSupportPaddingTopModel is set, otherwise null. Needs at least one page sandbox
	 * and a globalSandbox already set by toLuaTable.
	 */
	public Object _LUA_getStatusBarHeight() {
		PageSandbox top = getTopPageSandbox();
    	if(!globalSandbox.hasActionBar()){//隐藏了TittleBar则真实高度为0
    		return 0;
    	}
    	// Boolean.valueOf accepts only "true", ignoring case, so a value such as "yes" counts as
    	// disabled.
    	if(top.get("statusBarEnable") == null ||Boolean.valueOf(top.get("statusBarEnable").toString())){
    		if(globalSandbox.deviceService.getStatusbarHidden()){
    			if(CAPManager.isSupportPaddingTopModel)
    				return 0;
    			else
    				return null;
    		}
    		
    		// The height is in device pixels, and the app sandbox scale converts it into the
    		// reference length units Lua layouts use.
    		int statusbarHeight = DeviceServiceImpl.getstatusBarHeight();
    		//单位转换
    		return top.getAppSandbox().scale.getRefLength(statusbarHeight);
    	}
    	if(CAPManager.isSupportPaddingTopModel)
    		return 0;
    	return null;
	}
	
	public boolean _LUA_getStatusBarHidden(){
		return globalSandbox.deviceService.getStatusbarHidden();
	}
	
	public String _LUA_getStatusBarStyle(){
		return  globalSandbox.deviceService.getStatusBarStyle();
	}
	
	/**
	 * True only when the Wi-Fi NetworkInfo exists and reports connected. A missing
	 * ConnectivityManager or a missing Wi-Fi info gives false.
	 */
	public boolean _LUA_getWlan(){
		boolean isWlanConnected = false;
		ConnectivityManager cm = (ConnectivityManager) CAPManager.getCurrentActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null== cm){
			return isWlanConnected;
		}
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(null != networkInfo){
			isWlanConnected = networkInfo.isConnected();
		}
		return isWlanConnected;
	}
	
	/**
	 * Records the last requested state; it is not read back from the camera hardware.
	 */
	public boolean flashlight = false;
	/**
	 * Held open only while the torch is on; it is released and cleared when the torch is turned
	 * off.
	 */
	private Camera camera;
	public boolean _LUA_getFlashlight(){
		return flashlight;
	}
	/**
	 * The camera is opened on first use or after a release. Turning the torch off applies
	 * FLASH_MODE_OFF first and then releases the camera, so the next call opens it again. Calling
	 * with false while no camera is held opens it just to switch it off and release it.
	 */
	public void _LUA_setFlashlight(boolean flashlightNew){
		this.flashlight = flashlightNew;
		if (camera == null) {
			camera = android.hardware.Camera.open();
		}
		Camera.Parameters parameters = camera.getParameters();

		if(this.flashlight)    //开启闪光灯
		{
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		}
		else    //关闭闪光灯
		{
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		}
		 
		camera.setParameters(parameters);
		// Release happens only after setParameters, so the off mode reaches the device before the
		// camera is freed.
		if (!this.flashlight) {
			camera.release();
			camera = null;
		}
	}
	public void _LUA_setNavigationBarHidden(final boolean isStatusBarHidden){
		CAPManager.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The Lua argument is forwarded to setNavigationBarHidden on the UI thread.
				globalSandbox.deviceService.setNavigationBarHidden(isStatusBarHidden);
				
			}
		});
		
	}
	public void _LUA_setStatusBarBackgroundColor(final Object color){
		CAPManager.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The Lua color value is converted by ColorUtils.getColorFromObject inside the
				// UI-thread runnable, and the device service applies the result.
				globalSandbox.deviceService.setStatusBarBackgroundColor(ColorUtils.getColorFromObject(color,1f,Color.BLACK));
				
			}
		});
	}
	public void _LUA_setStatusBarHidden(final boolean isStatusBarHidden){
		CAPManager.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				globalSandbox.deviceService.setStatusbarHidden(isStatusBarHidden);
			}
		});
	}
	public void _LUA_setStatusBarStyle(final String style){
		CAPManager.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				globalSandbox.deviceService.setStatusBarStyle(style);
			}
		});
	}
	
	/**
	 * Returns false when isSupported reports no support or throws anything. Otherwise it shows the
	 * dialog and returns true at once. The outcome arrives later through the callback as (true) on
	 * success or (false, code) on error, and code can be compared with the Auth_* entries from
	 * toLuaTable.
	 */
	public boolean auth(String value, final LuaFunction callback){
		FingerprintDialogFragment fingerFragment = new FingerprintDialogFragment();
		boolean go ;
		try {
			go = fingerFragment.isSupported(CAPManager.getCurrentActivity());
		} catch (Throwable t) {
			return false;
		}
		if(!go){
			return false;
		}
		FingerprintDialogFragment.Callback al = new FingerprintDialogFragment.Callback() {

			@Override
			public void onError(int code) {
				if (callback != null){
					callback.executeWithoutReturnValue(false,code);
				}
			}

			@Override
			public void onSuccess() {
				if (callback != null){
					callback.executeWithoutReturnValue(true);
				}
			}
		};
		fingerFragment.setMessage(value);
		fingerFragment.setCallback(al);
		fingerFragment.show(CAPManager.getCurrentActivity()
				.getFragmentManager(), "fingerFragment");
		return true;
	}
	
	public void call(String value){
		if(value != null){
			// Strips dashes and spaces, so "555-12 34" becomes "5551234". A null value is passed
			// through and yields the URI "tel:null".
			value = value.replace("-", "").replace(" ", "");
		}
		// ACTION_CALL places the call directly instead of opening the dialer.
		CAPManager.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + value)));

	}
	/**
	 * Only checks that java.net.URL can parse the string, with a known protocol and a scheme
	 * present. It does not check whether any app can handle the URL.
	 */
	public boolean canOpenURL(String value){
		try{
			URL url = new URL(value);
			return true;
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Only "camera" and "audio" are recognized; any other string, including null, gives false.
	 */
	public boolean checkPermission(String param){
		if("camera".equals(param)){
			return PermissionHelper.hasSelfPermissions(globalSandbox.getContext(), Manifest.permission.CAMERA);
		}else if("audio".equals(param)){
			return PermissionHelper.hasSelfPermissions(globalSandbox.getContext(), Manifest.permission.RECORD_AUDIO);
		}
		return false;
	}
	
	public List getDiskInfos(){
		return DeviceServiceImpl.getDiskInfos();
	}
	
	/**
	 * Reads the MAC address from the current Wi-Fi connection info.
	 */
	public String getLocalMacAddress(Context ctx) {
		WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		return info.getMacAddress();
	}

	public String getNetworkType() {
		ConnectivityManager connectivityManager = (ConnectivityManager)CAPManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Returns the type name of the active network, or "" when no network is active.
		return activeNetInfo != null ? activeNetInfo.getTypeName() : "";
	}
	
	public String getPasteboardText(){
		String s = null;
		try{
			if(clipManager instanceof ClipboardManager){
				CharSequence temp = ((ClipboardManager) clipManager).getText();
				// Empty clipboard text is reported as null, the same as no text. Any exception
				// thrown while reading is swallowed, and null is returned.
				if (temp == null || "".equals(temp.toString())) {
					s = null;
				} else {
					s = temp.toString();
				}
			}else if(clipManager instanceof android.text.ClipboardManager){
				CharSequence temp = ((android.text.ClipboardManager) clipManager).getText();
				if (temp == null || "".equals(temp.toString())) {
					s =null;
				} else {
					s = temp.toString();
				}
			}
		}catch(Exception e){
		}
		return s;
	}
	
	/**
	 * Starts from DisplayMetrics.heightPixels. On API 14–16 it replaces that value with the
	 * reflected getRawHeight, and on API 17 and later with getRealSize. If reflection fails, or on
	 * older APIs, the metrics height is returned unchanged.
	 */
	public int getScreentHeight(){
		Display mDisplay = CAPManager.getCurrentActivity().getWindowManager().getDefaultDisplay();

        /**
         * 实测屏幕高度
         */
        DisplayMetrics dMetrics = new DisplayMetrics();
        mDisplay.getMetrics(dMetrics);
        int hight = dMetrics.heightPixels;

        int realHeight = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                realHeight = (Integer) Display.class
                        .getMethod("getRawHeight").invoke(mDisplay);
                hight = realHeight;
            } catch (Exception ignored) {
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(mDisplay, realSize);
                realHeight = realSize.y;
                hight = realHeight;
            } catch (Exception ignored) {

            }
        }
		return hight;
	}
	public int getLeftWidth(){
		return 0;
	}
	public int getRightWidth(){
		return 0;
	}
	
	/**
	 * Assigned only in toLuaTable; it is read by the status bar methods and checkPermission.
	 */
	GlobalSandbox globalSandbox;
	
	/**
	 * The last entry of the sandbox's page list is treated as the top page. The result is null
	 * when the list is null or empty.
	 */
	public PageSandbox getTopPageSandbox(){
		List<PageSandbox> list = OSUtils.getSandbox(luaState).getPageSandboxs();
		return (list == null || list.size() < 1) ? null : list.get(list.size() -1);
	}
	
	/**
	 * True when the package manager can build a launch intent for the package, and false when it
	 * cannot or throws.
	 */
	public boolean hasApp(final String packagestr) {
		PackageManager packageManager = CAPManager.getContext()
				.getPackageManager();
		Intent intent = null;
		try {
			intent = packageManager.getLaunchIntentForPackage(packagestr);
			if (intent != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Returns (supported, status), where supported is true only when status is 1. Any Throwable
	 * leaves status at 0, which yields (false, 0).
	 */
	public PackedArray hasAuth(){
		int b = 0;
		try {
			b = new FingerprintAuthenticator(CAPManager.getCurrentActivity(), new com.cap.finger.util.FingerprintCore.ExceptionHandler() {
				@Override
				public void onCatchException(Throwable throwable) {
				}
			}).getStatus();

		} catch (Throwable e) {
		}
		return new PackedArray(b == 1,b);
	}
	
	/**
	 * False for a null context or when there is no active network; otherwise it reports whether
	 * the active network is available.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			return activeNetInfo == null ? false : activeNetInfo.isAvailable();
		}
		return false;
	}
	
	/**
	 * Static registry keyed by alias and shared across all instances.
	 */
	public static HashMap<String, Typeface> TYPE_FACES = new HashMap<String,Typeface>();
	
	public void loadFont(String fontName, String fontNameAlias) {
		// drop any typeface already registered under this alias
		Typeface tf = TYPE_FACES.get(fontNameAlias);
		if(tf != null){
			TYPE_FACES.remove(fontNameAlias);
		}
		// The font name is resolved through the sandbox first; if no file is resolved, the raw
		// name is used as the path.
		File file = OSUtils.getSandbox(luaState).resolveFile(fontName);
		tf = Typeface
				.createFromFile(file == null ? fontName : file.getAbsolutePath());	
		// Because the alias was already removed above, a null typeface leaves the alias
		// unregistered rather than keeping the old font.
		if(tf != null){
			TYPE_FACES.put(fontNameAlias, tf);	
		}
	}

	public boolean openApp(String appIdentifier){
		if(appIdentifier != null && appIdentifier.indexOf("//") != -1){
			try {
				CAPManager.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(appIdentifier)));
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		PackageManager packageManager = CAPManager.getContext()
				.getPackageManager();
		Intent intent = null;
		try {
			intent = packageManager.getLaunchIntentForPackage(appIdentifier);
			if (intent != null) {
				CAPManager.startActivity(intent);
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	public boolean openURL(String urlStr) {
		try {
			// Returns true once the intent has been handed over, and false if starting it throws.
			CAPManager.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr) ));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Only one player is kept at a time; starting a new sound tears down the previous one.
	 */
	MediaPlayer mp;

	/**
	 * Any running sound is stopped and released before a new player is created. The player is
	 * prepared synchronously, and playback starts from the prepared listener. The listeners work
	 * on the mp field, not on their argument, and clear it after release so the next call starts
	 * fresh.
	 */
	public void playSoundFile(String filePath) {
		try {
			if (mp != null) {
				if (mp.isPlaying()) {
					mp.stop();
				}
				mp.reset();
				mp.release();
				mp = null;
			}

			mp = new MediaPlayer();
			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp1) {
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.stop();
						}
						mp.reset();
						mp.release();
						mp = null;
					}
				}
			});
			mp.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp1) {
					mp.start();
				}
			});

			mp.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp1, int what, int extra) {

					if (mp != null) {
						if (mp.isPlaying()) {
							mp.stop();
						}
						mp.reset();
						mp.release();
						mp = null;
					}
					// Returning false makes MediaPlayer also call the completion listener. Its
					// null check then skips a second release, because mp was already cleared here.
					return false;
				}
			});
			mp.setDataSource(filePath);
			mp.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setCurrentState(LuaState state) {
		this.luaState = state;
	}

	public void setPasteboardText(final String text){
		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Runs on the UI thread. If clipManager has not been assigned yet, neither branch
				// matches and the text is dropped.
				if(clipManager instanceof ClipboardManager){
					((ClipboardManager) clipManager).setText(text);
				}else if(clipManager instanceof android.text.ClipboardManager){
					((android.text.ClipboardManager) clipManager).setText(text);
				}
			}
		});
	}
	
	/**
	 * Lua values 0/1 (PORTRAIT/LANDSCAPE) map to SCREEN_ORIENTATION_PORTRAIT and
	 * SCREEN_ORIENTATION_LANDSCAPE. Any other value changes nothing and returns false.
	 */
	public boolean setScreenOrientation(float param){
		// The float is compared exactly, so 1.0f selects landscape while 1.5f returns false.
		if (param == 0) {
			CAPManager.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return true;
		} else if (param == 1) {
			CAPManager.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			return true;
		}
		return false;
	}
	
	/**
	 * Accepts a Map or a JSON string that parses to a map with "message" and "numbers" keys.
	 * numbers is turned into a string with toString for the smsto URI, and message must be a
	 * String. If either key is missing, nothing is sent; other parameter types are ignored.
	 */
	@SuppressWarnings("unchecked")
	public void sms(Object params){
		if (params instanceof Map) {
			Map<String, Object> contactMap = (Map<String, Object>) params;
			String message = (String) contactMap.get("message");
			Object numbers = contactMap.get("numbers");
			if (message != null && numbers != null) {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers.toString()));
				intent.putExtra("sms_body", message);
				CAPManager.startActivity(intent);
			}

		} else if (params instanceof String) {
			Map<String, Object> contactMap = JSONUtil.toHashMap((String) params);
			String message = (String) contactMap.get("message");
			Object numbers = contactMap.get("numbers");
			if (message != null && numbers != null) {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers.toString()));
				intent.putExtra("sms_body", message);
				CAPManager.startActivity(intent);
			}
		}
	}
	
	@Override
	public LuaTable toLuaTable() {
		LuaTable contextMap = new LuaTable();
		GlobalSandbox sandbox = OSUtils.getSandbox(luaState).getGlobalSandbox();
		this.globalSandbox = sandbox;
		ESize size = sandbox.deviceService.getAppWindowSize();
		Context context = CAPManager.getContext();
		try {
			contextMap.map.put("networkType", getNetworkType());
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			contextMap.map.put("framework.name", packageInfo.packageName);
			contextMap.map.put("framework.version", packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
 		contextMap.map.put("locale", language);
		contextMap.map.put("language", sandbox.preferredLanguage());
		contextMap.map.put("macaddress", getLocalMacAddress(context));
		contextMap.map.put("identifier", tm.getDeviceId());
		contextMap.map.put("os.name", "ANDROID");
		contextMap.map.put("os.version", android.os.Build.VERSION.RELEASE);
		// Fixed as the string "false", not a boolean.
		contextMap.map.put("retina", "false");
		contextMap.map.put("uuid", getMyUUID(context));
		contextMap.map.put("type", "Mobile");
		contextMap.map.put("model", android.os.Build.MODEL);
		contextMap.map.put("modelId", android.os.Build.MODEL);
		contextMap.map.put("manufacturer", android.os.Build.MANUFACTURER);
		contextMap.map.put("resolutionHeight", size.height);
		contextMap.map.put("resolutionWidth", size.width);
		String ua = System.getProperty("http.agent");
		// The value always carries the "ua:" prefix; if the http.agent property is absent, it
		// reads "ua:null".
		contextMap.map.put("userAgent", "ua:" + ua);
		contextMap.map.put("realHeight", getScreentHeight());
		contextMap.map.put("LANDSCAPE", LANDSCAPE);
		contextMap.map.put("PORTRAIT", PORTRAIT);
		contextMap.map.put("name", android.os.Build.MODEL);
		contextMap.map.put("bundleidentifier" , context.getPackageName());
		contextMap.map.put("StatusBarStyleDefault", "style.default");
		contextMap.map.put("StatusBarStyleLightContent", "style.lightcontent");
		// Status bar style is reported as supported on API 23 and later, and background color on
		// API 21 and later.
		contextMap.map.put("statusBarStyleSupport", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
		contextMap.map.put("statusBarBackgroundAvailable", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
		contextMap.map.put("Auth_SystemCancel", FingerprintAuthenticator.SYSTEM_CANCEL);
		contextMap.map.put("Auth_TouchIDLockout", FingerprintAuthenticator.TOUCH_ID_LOCKOUT);
		contextMap.map.put("Auth_AppCancel", FingerprintAuthenticator.APP_CANCEL);
		contextMap.map.put("Auth_UserCancel", FingerprintAuthenticator.USER_CANCEL);
		contextMap.map.put("Auth_AuthenticationFailed", FingerprintAuthenticator.AUTHENTICATION_FAILED);
		contextMap.map.put("Auth_PasscodeNotSet", FingerprintAuthenticator.PASSCODE_NOT_SET);
		contextMap.map.put("Auth_TouchIDNotEnrolled", FingerprintAuthenticator.TOUCH_ID_NOT_ENROLLED);
		contextMap.map.put("Auth_InvalidContext", FingerprintAuthenticator.INVALID_CONTEXT);
		contextMap.map.put("Auth_NotInteractive", FingerprintAuthenticator.NOT_INTERACTIVE);
		contextMap.map.put("Auth_TouchIDNotAvailable", FingerprintAuthenticator.TOUCH_ID_NOT_AVAILABLE);
		contextMap.map.put("Auth_UserFallback", FingerprintAuthenticator.USER_FALLBACK);
		return contextMap;
	}
	
	/**
	 * The argument is looked up as an alias, the same key loadFont registers under.
	 */
	public void unLoadFont(String fontName) {
		Typeface tf = TYPE_FACES.get(fontName);
		if(tf != null){
			TYPE_FACES.remove(fontName);
		}
	}
	
	public void vibrate(){
		Vibrator vibrator = (Vibrator) CAPManager.getCurrentActivity().getSystemService(Context.VIBRATOR_SERVICE);
	    // Vibrates for 100 milliseconds.
	    vibrator.vibrate(100);
	}
	
	@Override
	public boolean singleton() {
		return true;
	}
}
