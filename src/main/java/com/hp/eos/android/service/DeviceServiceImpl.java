/*
 * Answers device queries and drives the current activity's window chrome: it works out window, tab
 * and view sizes from the page container and display metrics, lists writable storage volumes with
 * their space, reports Wi-Fi connectivity, starts call, SMS and e-mail intents, and shows or hides
 * the navigation and status bars. One static StatusBarModel holds the status-bar color,
 * transparency, style and hidden flag for every instance. Each status-bar setter writes its field
 * there before it changes the window, so resumeStatusBarModel and setStatusBarModel can replay the
 * state, and getAppWindowSize reads it to decide whether to subtract the status-bar height. The
 * isNeedClean flag pairs hideNav with setNavigationBarHidden(false), so the navigation flags are
 * only restored after hideNav has set them.
 */
package com.hp.eos.android.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.model.StatusBarModel;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.utils.JSONUtil;
import com.hp.eos.android.utils.StatusBarUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceServiceImpl implements DeviceService {
	/**
	 * Static, so all instances and the instance getters below read and write the same status-bar
	 * state.
	 */
	public static StatusBarModel mCurrentStatusbarModel = new StatusBarModel();

	public boolean hasNavigationbar;
	private GlobalSandbox globalSandbox;
	/**
	 * True from the first hideNav call until setNavigationBarHidden(false) clears it; while true,
	 * further hideNav calls do nothing.
	 */
	boolean isNeedClean = false;
	/**
	 * Receives the shared model after setStatusBarBackgroundTransparent or setStatusbarHidden
	 * changes the window; it is replaced by setStatusBarModel and setStatusBarModelListener.
	 */
	public OnStatusBarChangeListener statusBarChangeListener;

	public DeviceServiceImpl(GlobalSandbox globalSandbox) {
		this.globalSandbox = globalSandbox;
	}

	/**
	 * Reports a navigation bar only when the device has neither a permanent menu key nor a
	 * hardware back key; one of these keys is enough to return false.
	 */
	@SuppressLint("NewApi")
	public static boolean checkDeviceHasNavigationBar(Context context) {

		boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		boolean haveNav = (!hasMenuKey && !hasBackKey);
		return haveNav;

	}

	/**
	 * Checks each candidate path again, keeping only writable directories, and returns one
	 * getFileInfo map per surviving path in the order getExtSDCardPaths gave them.
	 */
	public static List getDiskInfos() {

		List<Map> infos = new ArrayList<Map>();

		List<String> paths = getExtSDCardPaths();

		for (String path : paths) {
			File extDirectory = new File(path);
			if (extDirectory.isDirectory() && extDirectory.canWrite())
				infos.add(getFileInfo(extDirectory));
		}

		return infos;
	}

	/**
	 * Builds the list in two passes: first the app's own external files directory, when storage is
	 * mounted and that directory is writable, then mount points parsed from the output of the
	 * "mount" command.
	 */
	public static ArrayList<String> getExtSDCardPaths() {
		ArrayList<String> paths = new ArrayList<String>();

		String extFileStatus = Environment.getExternalStorageState();
		File extFile = CAPManager.getContext().getExternalFilesDir("");

		if (extFile != null && extFileStatus.equals(Environment.MEDIA_MOUNTED)
				&& extFile.exists() && extFile.isDirectory()
				&& extFile.canWrite()) {

			paths.add(extFile.getAbsolutePath());
		}

		Process proc = null;
		try {
			Runtime runtime = Runtime.getRuntime();
			// When the command fails with an IOException, the error is logged and the paths found
			// so far are still returned.
			proc = runtime.exec("mount");
			InputStream is = proc.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line;
			while ((line = br.readLine()) != null) {

				// A line is kept only if it names fat, fuse or storage and contains none of the
				// excluded words; one excluded word anywhere on the line drops it.
				if ((line.contains("fat") || line.contains("fuse") || line
						.contains("storage"))
						&& !line.contains("secure") && !line.contains("asec")
						&& !line.contains("firmware") && !line.contains("shell")
						&& !line.contains("obb") && !line.contains("legacy")
						&& !line.contains("data")) {

					String[] parts = line.split(" ");
					int partlen = parts.length;
					if (1 < partlen) {

						// The second space-separated field is taken as the mount point, so a line
						// with a single field is skipped.
						String path = parts[1];
						if (path.contains("/") && !path.contains("data")
								&& !path.contains("Data")) {
							File extDirectory = new File(path);
							// A mount point that is a prefix of the app's files directory is
							// skipped, since that volume was already added in the first pass; for
							// example, with the files directory under /storage/emulated/0, the
							// mount point /storage/emulated is not added again. The list is not
							// deduplicated, so a mount point printed on two kept lines is added
							// twice.
							if (extDirectory != null
									&& extDirectory.exists()
									&& extDirectory.isDirectory()
									&& extDirectory.canWrite()
									&& (null == extFile || !extFile
											.getAbsolutePath().startsWith(path))) {

								paths.add(path);

							}
						}
					}
				}
			}
		} catch (IOException e) {
			Log.e("DiskInfo", e.getMessage());
		} finally {
			// Destroying the process in finally ends it even when reading throws.
			if (proc != null)
				proc.destroy();
		}

		return paths;
	}

	/**
	 * Returns byte counts, not megabytes: freeSpace and totalSpace are block count times block
	 * size, deviceName is the absolute path, and format is always the empty string.
	 */
	public static Map getFileInfo(File file) {
		Map info = new HashMap();
		StatFs statFs = new StatFs(file.getPath());

		long blockSize;
		long totalBlockCount;
		long availableBlockCount;

		// From API 18 the long getters are used; older releases only have the int getters, which
		// are widened here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			availableBlockCount = statFs.getAvailableBlocksLong();
			totalBlockCount = statFs.getBlockCountLong();
			blockSize = statFs.getBlockSizeLong();
		} else {
			availableBlockCount = statFs.getAvailableBlocks();
			totalBlockCount = statFs.getBlockCount();
			blockSize = statFs.getBlockSize();
		}

		// For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, and dividing by
		// 1024 twice gives 3906 MB. The products are long, so volumes above 2 GB do not wrap.
		long toleSize = totalBlockCount * blockSize;
		long ableSize = availableBlockCount * blockSize;

		String str = Long.toString(ableSize / 1024 / 1024) + "MB" + "/"
				+ Long.toString(toleSize / 1024 / 1024) + "MB";

		info.put("freeSpace", ableSize);
		info.put("totalSpace", toleSize);
		info.put("deviceName", file.getAbsolutePath());
		info.put("format", "");

		return info;
	}

	/**
	 * 计算status bar 的高度
	 */
	public static int getstatusBarHeight() {
		int result = 0;
		try {
			// The integer value of the status_bar_height field is a resource id, which is then
			// resolved to pixels; any exception in the lookup leaves the result at 0, so callers
			// subtract nothing.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			result = CAPManager.getResources().getDimensionPixelSize(x);
		} catch (Exception e2) {

		}
		return result;
	}

	/**
	 * Starts from the page container's size and subtracts the status-bar height only when the
	 * shared model says the bar is visible and not transparent and the sandbox has an action bar.
	 */
	@Override
	public ESize getAppWindowSize() {

		Resources resources = CAPManager.getContext().getResources();
		DisplayMetrics dpMetrics = resources.getDisplayMetrics();
		// The diagonal comes from the pixel sizes divided by dpi: 1080 px at 400 dpi is 2.7 in,
		// 1920 px is 4.8 in, and the square root of 7.29 + 23.04 gives about 5.5 in, so the early
		// return below is not taken.
		double x = Math.pow(dpMetrics.widthPixels / dpMetrics.xdpi, 2);
		double y = Math.pow(dpMetrics.heightPixels / dpMetrics.ydpi, 2);

		double screenInches = Math.sqrt(x + y);
		
		ESize esize = this.globalSandbox.pageContainer.getPageContainerSize().getSize();

		// 当屏幕超过六寸，并且是横屏状态的时候不做高度处理
		if (screenInches > 6 && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// A copy of the container's size is returned here.
			return new ESize(esize.width, esize.height);
		}

		// For example, a 1080x1800 container with a 63 px status bar gives 1080x1737; when the bar
		// is hidden or transparent the full 1800 is kept.
		int offset = 0;
		if (!mCurrentStatusbarModel.isHidden
				&& !mCurrentStatusbarModel.isTransparent
				&& globalSandbox.hasActionBar()) {
			offset = getstatusBarHeight();
		}
		ESize size = new ESize(esize.width, esize.height - offset);

		return size;
	}

	/**
	 * Does the same as the overload above, but takes the hidden and transparent flags from its
	 * arguments instead of the shared model, so a caller can measure a state before applying it.
	 */
	@Override
	public ESize getAppWindowSize(boolean statusBarHidden,
			boolean statusBarTransparent) {
		Resources resources = CAPManager.getContext().getResources();
		DisplayMetrics dpMetrics = resources.getDisplayMetrics();
		double x = Math.pow(dpMetrics.widthPixels / dpMetrics.xdpi, 2);
		double y = Math.pow(dpMetrics.heightPixels / dpMetrics.ydpi, 2);

		double screenInches = Math.sqrt(x + y);

		ESize esize = this.globalSandbox.pageContainer.getPageContainerSize().getSize();

		// 当屏幕超过六寸，并且是横屏状态的时候不做高度处理
		if (screenInches > 6 && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return esize;
		}

		int offset = 0;
		if (!statusBarHidden && !statusBarTransparent
				&& globalSandbox.hasActionBar()) {
			offset = getstatusBarHeight();
		}
		ESize size = new ESize(esize.width, esize.height - offset);

		return size;
	}

	/**
	 * Reads the flag that setNavigationBarHidden stores in CAPManager, not the window's current
	 * flags.
	 */
	@Override
	public boolean getNavigationBarHidden() {
		return CAPManager.isIsHiddenNav();
	}

	@Override
	public ESize getPhoneWindowSize() {
		DisplayMetrics dm = CAPManager.getContext().getResources()
				.getDisplayMetrics();
		ESize size = new ESize(dm.widthPixels, dm.heightPixels);

		return size;
	}

	/**
	 * These getters read the static model, so they report the last value set through any instance,
	 * even if the window flags were later changed elsewhere.
	 */
	@Override
	public boolean getStatusBarBackgroundTransparent() {
		return this.mCurrentStatusbarModel.isTransparent;
	}

	@Override
	public String getStatusBarStyle() {
		return this.mCurrentStatusbarModel.style;
	}

	@Override
	public boolean getStatusbarHidden() {
		return this.mCurrentStatusbarModel.isHidden;
	}

	/**
	 * The tab takes one ninth of the app window height: an 1800 px window gives a 200 px tab, with
	 * the full width kept.
	 */
	@Override
	public ESize getTabSize() {

		// 底部，顶部各有一个元素的情况
		ESize viewSize = this.getAppWindowSize();
		viewSize.height /= 9.0f;

		return viewSize;
	}

	/**
	 * Height is the app window height minus the tab height, so 1800 - 200 = 1600 px;
	 * getAppWindowSize runs twice here, once directly and once inside getTabSize.
	 */
	@Override
	public ESize getViewSize() {
		// 底部，顶部各有一个元素的情况，采用高度取总的window，减去底部的高度值

		ESize viewSize = this.getAppWindowSize();
		viewSize.height = viewSize.height - this.getTabSize().height;

		return viewSize;
	}

	/**
	 * ORs the hide flags into the existing visibility bits so other flags stay set. Below API 14
	 * neither branch runs, but isNeedClean is still set.
	 */
	public void hideNav() {
		if (isNeedClean) {
			return;
		}
		isNeedClean = true;

		Window activityWindow = CAPManager.getCurrentActivity().getWindow();
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
				&& android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			activityWindow.getDecorView().setSystemUiVisibility(
					activityWindow.getDecorView().getSystemUiVisibility()
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activityWindow
					.getDecorView()
					.setSystemUiVisibility(
							activityWindow.getDecorView()
									.getSystemUiVisibility()
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}

	/**
	 * Returns false when there is no Wi-Fi NetworkInfo, and otherwise whether that network is
	 * connected; other network types are not checked.
	 */
	@Override
	public boolean isWLAN() {

		ConnectivityManager consManager = (ConnectivityManager) CAPManager
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiInfo = consManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (wifiInfo != null) {
			return wifiInfo.isConnected();
		}

		return false;
	}

	/**
	 * The number is appended to "tel:" as given and the call intent is started through CAPManager.
	 */
	@Override
	public void phonecall(String number) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ number));

		CAPManager.startActivity(intent);
	}

	/**
	 * Accepts a Map or a JSON string, which is turned into a map first; any other type does
	 * nothing. "message" must be a String, "numbers" may be any object and its toString() follows
	 * "smsto:". If either key is missing, nothing is sent.
	 */
	@Override
	public void phonesms(Object msg) {

		if (msg instanceof Map) {
			Map msgMap = (Map) msg;
			String body = (String) msgMap.get("message");
			Object phones = msgMap.get("numbers");
			if (body == null || phones == null)
				return;

			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phones.toString()));                
			intent.putExtra("sms_body", body);
			CAPManager.startActivity(intent);
		}
		else if (msg instanceof String) {
			Map msgMap = JSONUtil.toHashMap((String)msg);
			String body = (String) msgMap.get("message");
			Object phones = msgMap.get("numbers");
			if (body == null || phones == null)
				return;

			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phones.toString()));                
			intent.putExtra("sms_body", body);
			CAPManager.startActivity(intent);
			
		}
	}

	/**
	 * 恢复statusbar 状态
	 */
	@Override
	public void resumeStatusBarModel() {

		// Replays the stored state in the same order as setStatusBarModel: color before
		// transparency, because the transparent path later sets the status-bar color to
		// transparent and must not be overwritten.
		this.setStatusBarBackgroundColor(mCurrentStatusbarModel.backgroundColor);
		this.setStatusBarBackgroundTransparent(mCurrentStatusbarModel.isTransparent);
		this.setStatusBarStyle(mCurrentStatusbarModel.style);
		this.setStatusbarHidden(mCurrentStatusbarModel.isHidden);
	}

	/**
	 * Only a Map argument is handled. Each key is optional and is added as an extra only when
	 * present. The subject gets the fixed prefix 关于, and cc and bcc each hold a single address.
	 */
	@Override
	public void sendEmail(Object msg) {

		if (msg instanceof Map) {
			// 调用系统邮件客户端发送邮件

			Map msgMap = (Map) msg;
			String address = (String) msgMap.get("address");
			String subject = (String) msgMap.get("subject");
			String content = (String) msgMap.get("content");
			String ccAddress = (String) msgMap.get("cc");
			String bccAddress = (String) msgMap.get("bcc");

			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("plain/text");

			// 发送地址
			if (address != null)
				intent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { address });

			// 主题
			if (subject != null)
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "关于"
						+ subject);

			// 邮件内容
			if (content != null)
				intent.putExtra(android.content.Intent.EXTRA_TEXT, content);

			// 抄送
			if (ccAddress != null)
				intent.putExtra(android.content.Intent.EXTRA_CC,
						new String[] { ccAddress });

			// 暗送
			if (bccAddress != null)
				intent.putExtra(android.content.Intent.EXTRA_BCC,
						new String[] { bccAddress });

			// A chooser with an empty title lets the user pick the mail app instead of one fixed
			// handler being used.
			CAPManager.startActivity(Intent.createChooser(intent, ""));

		}

	}

	@Override
	public void setNavigationBarHidden(final boolean pHidden) {

		// The flag is stored before any window change, so getNavigationBarHidden reports it even
		// when the window is left untouched.
		CAPManager.setIsHiddenNav(pHidden);

		if (pHidden) {
			hideNav();
		} else {
			// 导航栏未被 hideNav 隐藏过，无需恢复
			if (!isNeedClean)
				return;
			isNeedClean = false;

			Window activityWindow = CAPManager.getCurrentActivity().getWindow();
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
					&& android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// (v ^ F) differs from (v | F) only when F is already set in v, so the XOR below
				// can only clear the hide-navigation bit and never set it.
				if ((activityWindow.getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != (activityWindow
						.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)) {
					activityWindow.getDecorView().setSystemUiVisibility(
							activityWindow.getDecorView()
									.getSystemUiVisibility()
									^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Because ^ binds tighter than |, this compares (v ^ HIDE) | IMMERSIVE with v |
				// HIDE | IMMERSIVE; they differ only when HIDE is set. The update then clears HIDE
				// and leaves IMMERSIVE set.
				if ((activityWindow.getDecorView().getSystemUiVisibility()
						^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE) != (activityWindow
						.getDecorView().getSystemUiVisibility()
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE)) {
					activityWindow.getDecorView().setSystemUiVisibility(
							activityWindow.getDecorView()
									.getSystemUiVisibility()
									^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_IMMERSIVE);
				}
			}
		}

	}
	/**
	 * 设置status bar 的背景颜色
	 */
	@Override
	public void setStatusBarBackgroundColor(int backgroundColor) {
		// The color is stored on every API level, but the window is changed only from Lollipop on.
		mCurrentStatusbarModel.backgroundColor = backgroundColor;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = CAPManager.getCurrentActivity().getWindow();
			// -1 is the int value of opaque white, 0xFFFFFFFF, so passing white clears the
			// system-bar background flag instead of painting white.
			if (backgroundColor == -1) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			} else {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(backgroundColor);
				// The same color is applied to the navigation bar as well as the status bar.
				window.setNavigationBarColor(backgroundColor);
			}
		}
	}
	/**
	 * 设置status bar 的背景透明性
	 */
	@Override
	public void setStatusBarBackgroundTransparent(boolean isTransparent) {
		//根据是透明处理做处理逻辑（控制我们View的布局是从status bar的下方布局，还是覆盖在status bar上）
		mCurrentStatusbarModel.isTransparent = isTransparent;
		Window window = CAPManager.getCurrentActivity().getWindow();
		if (isTransparent) {//透明的处理逻辑
			// From Lollipop the translucent flag is cleared and the bar is drawn with a
			// transparent color; KitKat uses the translucent flag, and older releases let the
			// layout extend into the status-bar area.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			}
			else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}else{
				window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			}
		}else {//非透明的处理逻辑
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				// On Lollipop the opaque state is restored by reapplying the stored background
				// color, which also covers the -1 case that clears the background flag.
				this.setStatusBarBackgroundColor(mCurrentStatusbarModel.backgroundColor);
			}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}else{
				window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			}
		}
		// The listener receives the shared model object itself, not a snapshot.
		if (statusBarChangeListener!=null){
			statusBarChangeListener.onChange(mCurrentStatusbarModel);
		}
	}
	/**
	 * 设置status bar 样式
	 */
	@Override
	public void setStatusBarModel(StatusBarModel model,final OnStatusBarChangeListener listener) {
		// The listener is replaced before the equality check, so it changes even when the model is
		// equal to the current one and nothing else is applied.
		this.statusBarChangeListener = listener;
		if (mCurrentStatusbarModel.equals(model)) return;
		mCurrentStatusbarModel.isHidden = model.isHidden;
		mCurrentStatusbarModel.style = model.style;
		mCurrentStatusbarModel.backgroundColor = model.backgroundColor;
		mCurrentStatusbarModel.isTransparent = model.isTransparent;
		// The fields are copied first and then each setter applies its part; the listener may be
		// called twice, once by the transparency setter and once by the hidden setter.
		this.setStatusBarBackgroundColor(model.backgroundColor);
		this.setStatusBarBackgroundTransparent(model.isTransparent);
		this.setStatusBarStyle(model.style);
		this.setStatusbarHidden(model.isHidden);
	}
	@Override
	public void setStatusBarModelListener(
			OnStatusBarChangeListener listener) {
		statusBarChangeListener = listener;

	}
	/**
	 * 设置status bar style参数
	 */
	@Override
	public void setStatusBarStyle(String style) {
		mCurrentStatusbarModel.style = style;
		// Comparing with the literal on the left means a null style falls through to the last
		// branch instead of throwing.
		if ("style.default".equals(style)) {// 亮色
			StatusBarUtil.StatusBarDarkMode(CAPManager.getCurrentActivity());
		} else if ("style.lightcontent".equals(style)) {// 暗色
			StatusBarUtil.StatusBarLightMode(CAPManager.getCurrentActivity());
		}
		else{
			// An unknown style changes the bar only when CAPManager does not support the
			// padding-top model; otherwise only the stored style changes.
			if (!CAPManager.isSupportPaddingTopModel){
				StatusBarUtil.StatusBarLightMode(CAPManager.getCurrentActivity());
			}
		}
	}
	/**
	 * 设置status bar 是否隐藏
	 */
	@Override
	public void setStatusbarHidden(boolean pHidden) {
		mCurrentStatusbarModel.isHidden = pHidden;

		Window activityWindow = CAPManager.getCurrentActivity().getWindow();
		if (mCurrentStatusbarModel.isHidden) {
			activityWindow.getDecorView().setSystemUiVisibility(
					activityWindow.getDecorView().getSystemUiVisibility()
							| View.SYSTEM_UI_FLAG_FULLSCREEN);
		} else {
			// The fullscreen bit is XORed only when it is currently set, so showing an already
			// visible bar leaves the visibility flags as they are.
			if ((activityWindow.getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_FULLSCREEN) != (activityWindow
					.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN)) {
				activityWindow.getDecorView().setSystemUiVisibility(
						activityWindow.getDecorView().getSystemUiVisibility()
								^ View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		}
		if (statusBarChangeListener!=null){
			statusBarChangeListener.onChange(mCurrentStatusbarModel);
		}
	}
}
