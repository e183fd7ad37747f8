/*
 * Gives Lua scripts one Java object whose methods mostly forward to services that the constructor
 * copies once from a GlobalSandbox. Methods that need the running app or page find its sandbox
 * through the LuaState stored by setCurrentState and OSUtils.getSandbox, so that call must come
 * before exit, reset, unzip, getTopPageSandbox or anything built on it. Photo capture and modal
 * presentation finish later and report to Lua through LuaFunction callbacks. presentModal parses
 * its model on a background thread and then hops back to the UI thread to show the widget. The
 * currentOrientation field carries the activity orientation from presentModal to dismissModal, and
 * currentState carries it between setScreenAutoRotation calls.
 */
package com.hp.eos.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.hp.eos.android.activity.PageController;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.data.AppContext;
import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.model.data.ModelData;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.DefaultSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.service.AppSwitchService;
import com.hp.eos.android.service.BaseService;
import com.hp.eos.android.service.CameraService;
import com.hp.eos.android.service.DeviceService;
import com.hp.eos.android.service.HttpService;
import com.hp.eos.android.service.ImageCropService;
import com.hp.eos.android.service.NativeActivityService;
import com.hp.eos.android.service.NetworkService;
import com.hp.eos.android.service.appmanagement.AppManagementService;
import com.hp.eos.android.service.dialog.DialogService;
import com.hp.eos.android.widget.ViewWidget;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

@SuppressWarnings("deprecation")
public class LuaHelper implements LuaTableCompatibleState {
	private static final String TAG = LuaHelper.class.getSimpleName();

	/**
	 * Gives direct access to the temp root, the page container and the service registry. The
	 * service fields below are copied from it once, so a service later replaced on the sandbox is
	 * not seen here.
	 */
	GlobalSandbox globalSandbox;
	private BaseService baseService;
	private NetworkService networkService;
	private AppSwitchService appSwitchService;
	private NativeActivityService nativeActivityService;
	private DeviceService deviceService;
	private CameraService cameraService;
	private HttpService httpService;
	private DialogService dialogService;

	/**
	 * -1 means no orientation is saved. presentModal sets this only when a "direction" is given,
	 * and dismissModal restores it and then clears it back to -1.
	 */
	int currentOrientation = -1;
	/**
	 * Request code passed to startActivityForResult for the crop activity and checked again in its
	 * result callback, so that results for other requests are ignored.
	 */
	private int EDIT_PICTURE = 927;
	/**
	 * Holds the Configuration orientation recorded when auto rotation is switched on, so that
	 * switching it off can lock the screen back to that orientation.
	 */
	public int currentState = Configuration.ORIENTATION_UNDEFINED;

	public LuaHelper(GlobalSandbox globalSandbox) {
		this.globalSandbox = globalSandbox;
		baseService = globalSandbox.baseService;
		networkService = globalSandbox.networkService;
		appSwitchService = globalSandbox.appSwitchService;
		nativeActivityService = globalSandbox.nativeActivityService;
		deviceService = globalSandbox.deviceService;
		cameraService = globalSandbox.cameraService;
		httpService = globalSandbox.httpService;
		dialogService = globalSandbox.dialogService;
	}

	public boolean isNull(Object object) {
		return object == null;
	}
	
	public void _COROUTINE_startBusy(String loadingkey, String loadingmessage) {
		dialogService.startBusy(loadingkey, loadingmessage);
	}

	public void _COROUTINE_stopBusy() {
		dialogService.stopBusy();
	}

	public void _COROUTINE_stopAllBusy() {
		dialogService.stopAllBusy();
	}

	/**
	 * 设置进度
	 * @param progress 进度
	 */
	public void setProgress(float progress) {
		dialogService.setProgress(progress);
	}
	
	/**
	 * 获取lua变量描述
	 * @param o 变量
	 * @return 描述
	 */
	public String dump(Object o) {
		return baseService.dump(o);
	}

	/**
	 * 获取变量String类型的字符串
	 * @param o 变量
	 * @return String字符串
	 */
	public String tostring(Object o) {
		return baseService.tostring(o);
	}

	/**
	 * 退出系统
	 * @param code 退出码
	 */
	public void exit(int code) {
		// Needs a state set by setCurrentState whose "sandbox" global is an AppSandbox, because
		// getSandbox returns null otherwise.
		AppSandbox sandbox = OSUtils.getSandbox(state);
		sandbox.getGlobalSandbox().destroy();
	}

	/**
	 * 重置系统
	 * @param keepData 是否保留数据
	 */
	public void reset(boolean keepData) {
		AppSandbox sandbox = OSUtils.getSandbox(state);
		sandbox.getGlobalSandbox().reset(keepData);
	}

	/**
	 * 获取文件的MD5值
	 * @param filePath 文件路径
	 * @return MD5值
	 */
	public String fileMd5(String filePath) {
		return baseService.fileMd5(filePath);
	}

	/**
	 * 获取字符串的MD5值
	 * @param strings 字符串
	 * @return MD5值
	 */
	public String md5String(String strings) {
		return baseService.md5String(strings);
	}

	/**
	 * 字符串转为Json格式
	 * @param values 字符串
	 * @return Json列表
	 */
	public Object tojson(String values) {
		return baseService.tojson(values);
	}

	/**
	 * 持久化一个值
	 * @param key 键
	 * @param value 值
	 * @param flag 认证标记
	 */
	public void save(String key, Object value, String flag) {
		baseService.save(key, value, flag);
	}

	/**
	 * 持久化一个值,并指定过期时间
	 * @param key 键
	 * @param value 值
	 * @param flag 认证标记
	 * @param expireSec 过期时间(s)
	 */
	public void save(String key, Object value, String flag,
			Double expireSec) {
		baseService.save(key, value, flag, expireSec);
	}

	/**
	 * 读取一个持久化的值
	 * @param key 键
	 * @param flag 认证标记
	 * @return 指定的值
	 */
	public Object load(String key, String flag) {
		return baseService.load(key, flag);
	}

	public String urldecode(String value) {
		return networkService.urldecode(value);
	}

	public String urlencode(String value) {
		return networkService.urlencode(value);
	}

	public void registerPush() {
	}
	

	/**
	 * 跳转到App
	 * @param data 与这个App交互的数据(可选)
	 */
	public void pushApp(Map<String, Object> data) {
		// Each navigation call wraps the optional Lua table in an AppContext before handing it to
		// the app switch service.
		appSwitchService.pushApp(new AppContext(data));
	}

	/**
	 * 跳转到App
	 * @param data 与这个App交互的数据(可选)
	 */
	public void pushPage(Map<String, Object> data) {
		// Makes the same pushApp call as pushApp itself, so a page push and an app push go down
		// the same path here.
		appSwitchService.pushApp(new AppContext(data));
	}
	
	/**
	 * 切换App
	 * @param data 与这个App交互的数据(可选)
	 */
	public void switchApp(Map<String, Object> data) {
		appSwitchService.switchApp(new AppContext(data));
	}

	/**
	 * 切换页面
	 * @param data 与这个页面交互的数据(可选)
	 */
	public void switchPage(Map<String, Object> data) {
		appSwitchService.switchPage(new AppContext(data));
	}
	
	/**
	 * 关闭App
	 * @param data 与这个App交互的数据(可选)
	 */
	public void popApp(Map<String, Object> data) {
		appSwitchService.popApp(new AppContext(data));
	}

	/**
	 * 关闭页面
	 * @param data 与这个页面交互的数据(可选)
	 */
	public void popPage(Map<String, Object> data) {
		appSwitchService.popPage(new AppContext(data));
	}
	
	public void popAndPushApp(Map<String, Object> data) {
		appSwitchService.popAndPushApp(new AppContext(data));
	}
	
	public void pushActivity(Object param) {
		// The raw Map cast accepts any Lua table. A missing "name" entry becomes the text "null"
		// through String.valueOf, and the activity is pushed onto the top page sandbox.
		@SuppressWarnings("rawtypes")
		HashMap<String, Object> data = new AppContext((Map) param);
		nativeActivityService.pushActivity(getTopPageSandbox(),
				String.valueOf(data.get("name")), data);
	}

	public void phonecall(String phoneNumber) {
		deviceService.phonecall(phoneNumber);
	}

	public void phonesms(Object param) {
		deviceService.phonesms(param);
	}

	public void sendEmail(Object param) {
		deviceService.sendEmail(param);
	}

	
	/**
	 * 跳转到系统浏览器，打开这个URL
	 * @param url 网址
	 */
	@UIThread
	public void navigateURL(String url) {
		toURL(url);
	}
	
	/**
	 * 跳转到系统浏览器，打开这个URL
	 * @param url 网址
	 */
	@UIThread
	public void toURL(String url) {
		// Builds an ACTION_VIEW intent and starts it from the current activity, and navigateURL
		// delegates here.
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		CAPManager.getCurrentActivity().startActivity(it);
	}

	public boolean isWLAN() {
		return deviceService.isWLAN();
	}

	/**
	 * 跳转一个modalbox
	 * @param context 展示的model数据
	 */
	public void presentModal(final Map<String, Object> context) {
		
		// The sandbox comes from the context when it is a page sandbox; otherwise the top of the
		// page stack is used.
		DefaultSandbox sandbox = new AppContext(context).getSandbox();

		final PageSandbox current = sandbox instanceof PageSandbox ? (PageSandbox) sandbox
				: getTopPageSandbox();
		
		// Concatenating with "" turns a missing key into the text "null", and parseBoolean then
		// gives false. So only a value reading "true", in any case, turns on useview or
		// autoDestory.
		String useViewStr = "" + context.get("useview");
		String autoDestoryStr = "" + context.get("autoDestory");
		final boolean autoDestory =  Boolean.parseBoolean(String.valueOf(autoDestoryStr));
		
		final boolean isView = Boolean.parseBoolean(useViewStr);
		final Object callBack = context.get("onNavBack");
		
		// Saves the requested orientation so dismissModal can restore it. "right" forces
		// landscape, and any other direction value forces portrait.
		if(context.containsKey("direction")){
			currentOrientation = CAPManager.getCurrentActivity().getRequestedOrientation();
			if("right".equals("" + context.get("direction"))){
				CAPManager.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else{
				CAPManager.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		if (context.get("model") instanceof Map) {
			ModelData modelData = ModelDataFactory.parse((Map<String, Object>) context
					.get("model"));
			
			// A model that fails to parse or to build ends the whole call here, before the
			// background task is queued.
			if (modelData == null) {
				return;
			}
			
			ViewModel model = (ViewModel) WidgetFactory.createModel(modelData);
			
			if(model == null){
				return;
			}
			ViewWidget widget = (ViewWidget) WidgetFactory.createWidget(model, current);
			widget.setHidden(false);
		}
		
		// 把加载model数据放后台，完成后再回到主线程
		ThreadPool.executeBack(new Runnable() {
			@Override
			public void run() {
				// A "model" map takes precedence over a "widget" entry. If neither matches, the
				// task ends without presenting anything.
				if (context.get("model") instanceof Map) {
					ModelData modelData = ModelDataFactory.parse((Map<String, Object>) context
							.get("model"));
					if (modelData == null) {
						return;
					}
					ViewModel model = (ViewModel) WidgetFactory
							.createModel(modelData);
					if(model == null){
						return;
					}
					// 创建widget
					final ViewWidget widget = (ViewWidget) WidgetFactory
							.createWidget(model, current);
					widget.setHidden(false);

					// 把modal跳转逻辑放到主线程
					CAPManager.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A widget built from a model is always shown with autoDestory true.
							// Only the modal form receives the onNavBack callback.
							if (isView) {
								nativeActivityService.presentView(widget, true, true, currentOrientation);
							} else {
								nativeActivityService.presentModal(widget, true,
										true, currentOrientation, callBack);
							}
						}
					});
				} else if (context.get("widget") instanceof ViewWidget) {
					final ViewWidget widget = (ViewWidget) context
							.get("widget");
					widget.setHidden(false);

					CAPManager.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// A widget passed in directly uses the autoDestory flag from the
							// context instead.
							if (isView) {
								nativeActivityService.presentView(widget, true,
										autoDestory, currentOrientation);
							} else {
								nativeActivityService.presentModal(widget, true,
										autoDestory, currentOrientation, callBack);
							}
						}
					});

				}

			}
		});

	}

	/**
	 * 获取到当前的PageSandbox
	 * @return 当前的PageSandbox
	 */
	public PageSandbox getTopPageSandbox() {
		// The last element of the page list is the top page. This returns null when the list is
		// null or empty, and it needs the Lua state to be set first.
		List<PageSandbox> stack = OSUtils.getSandbox(state).getPageSandboxs();
		if (stack != null && stack.size() >= 1) {
			return stack.get(stack.size() - 1);
		} else {
			return null;
		}
	}

	/**
	 * 关闭当前modalbox
	 */
	public void dismissModal() {
		CAPManager.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Restores the saved orientation only when one was saved and it differs from the
				// current request. It then resets the sentinel so a second dismiss does not
				// restore it again.
				if(currentOrientation != -1 && currentOrientation != CAPManager.getCurrentActivity().getRequestedOrientation()){
					CAPManager.getCurrentActivity().setRequestedOrientation(currentOrientation);
				}
				currentOrientation = -1;
				nativeActivityService.dismissModal();
			}
		});
	}

	/**
	 * 拍照
	 */
	public void takePhoto(Map<String, Object> cropinfo) {
		takeSystemPhoto(cropinfo);
	}

	private void takeSystemPhoto(Map<String, Object> params) {
		final PageSandbox pageSandbox = getTopPageSandbox();
		// params must hold a Boolean "allowsCrop", because a missing value fails on unboxing. It
		// must also hold LuaFunctions "onsuccess" and "oncancel".
		final boolean allowsEditing = (Boolean) params.get("allowsCrop");
		final LuaFunction onsuccess = (LuaFunction) params.get("onsuccess");
		final LuaFunction oncancel = (LuaFunction) params.get("oncancel");
		final Object obj = params.get("camera");
		final CameraService.OnCapture capture = new CameraService.OnCapture() {

			@Override
			public void onSuccess(final String path) {
				// A null or missing capture file returns without calling either callback.
				if (path == null || !new File(path).exists()) {
					return;
				}
				try {
					if(!allowsEditing){
						if (new File(path).exists()) {
							LuaImage image = LuaImage.initByPath(path);
							onsuccess.executeWithoutReturnValue(image);
						}
					}
					else{
						// 调用系统裁剪
						Intent intent = new Intent("com.android.camera.action.CROP"); 
						intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
						intent.putExtra("crop", "true");
						// return-data asks the crop activity to put the cropped Bitmap in the
						// "data" extra, which the callback reads below.
						intent.putExtra("return-data", true);
						
						globalSandbox.pageContainer.startActivityForResult(intent, EDIT_PICTURE, new PageController.PageActivityIntentCallback(){

							@Override
							public void onResult(int requestCode, int resultCode, Intent data) {
								// Only an OK result for the crop request is handled, so a
								// cancelled crop calls neither callback.
								if(resultCode == Activity.RESULT_OK){
									if(requestCode == EDIT_PICTURE){
										// The cropped image is written to the global temp root
										// under a name built from the current time in milliseconds
										// plus ".jpg".
										String filename = pageSandbox.getGlobalSandbox().getTempRoot().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
										
								        Bitmap cropbitmap = (Bitmap) data.getParcelableExtra("data");
								        try {
											FileOutputStream out = new FileOutputStream(filename);
											try {
												// Uses JPEG at quality 100. The finally block closes
												// the stream even if compress throws.
												cropbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
											} finally {
												out.close();
											}
									        LuaImage image= LuaImage.initByPath(filename);
									        onsuccess.executeWithoutReturnValue(image);
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}
							
						});
					}

				} catch (Exception e) {
					// Any failure while handling the captured file is reported to Lua as a cancel.
					e.printStackTrace();
					oncancel.executeWithoutReturnValue();
				}
			}

			@Override
			public void oncancel() {
				oncancel.executeWithoutReturnValue();
			}

		};
		// The text of "camera" is parsed as a boolean to pick the camera flag. Without the entry,
		// the two-argument overload is used.
		if (obj != null) {
			boolean isSystemCamera = Boolean.parseBoolean(obj + "");
			cameraService.takePhoto(pageSandbox, capture, isSystemCamera);
		} else {
			cameraService.takePhoto(pageSandbox, capture);
		}
	}
	
	public void advancedTakePhoto(final Map<String, Object> params) {
		final PageSandbox pageSandbox = getTopPageSandbox();
		final LuaFunction onsuccess = (LuaFunction) params.get("onsuccess");
		final LuaFunction oncancel = (LuaFunction) params.get("oncancel");
		CameraService.OnCapture capture = new CameraService.OnCapture() {

			@Override
			public void onSuccess(final String path) {
				if (path == null || !new File(path).exists()) {
					return;
				}
				try {
					// The crop implementation is found by class name at run time. Its static
					// imageCropService field is read with a null receiver, and crop(String,
					// PageSandbox, Map, OnCrop) is invoked with the original params as crop
					// options.
					Class<?> c = Class
							.forName("com.hp.torderio.lua.ImageCropServiceImpl");
					Field field = c.getField("imageCropService");
					Object imageCropService = field.get(null);
					Method method = c.getMethod("crop", String.class,
							PageSandbox.class, Map.class, ImageCropService.OnCrop.class);
					method.invoke(imageCropService, path, pageSandbox, params,
							new ImageCropService.OnCrop() {
								@Override
								public void onSuccess(String cropPath) {
									// An empty crop path is treated as a cancel. A non-empty path
									// whose file does not exist calls neither callback.
									if (StringUtils.isNotEmpty(cropPath)) {
										// 文件必须存在
										if (new File(cropPath).exists()) {
											LuaImage image = LuaImage
													.initByPath(cropPath);
											// The original capture is deleted only when its path
											// starts with the temp root, so files taken from
											// elsewhere are kept.
											if (path.startsWith(pageSandbox
													.getGlobalSandbox()
													.getTempRoot()
													.getAbsolutePath())) {
												FileUtils.deleteQuietly(new File(
														path));
											}
											onsuccess.executeWithoutReturnValue(image);
										}

									} else {
										oncancel.executeWithoutReturnValue();
									}
								}
							});
				} catch (Exception e) {
					// Reflection failures, such as a missing class or method, also end in
					// oncancel.
					e.printStackTrace();
					oncancel.executeWithoutReturnValue();
				}
			}

			@Override
			public void oncancel() {
				oncancel.executeWithoutReturnValue();
			}

		};
		cameraService.takePhoto(pageSandbox, capture);
	}

	@Override
	public void setCurrentState(LuaState state) {
		this.state = state;
	}

	private LuaState state;

	/**
	 * 把以文件名MD5命名的临时文件解压到数据目录
	 */
	public String unzip(String fileName, String destPath, boolean override) {
		// A null destination returns null before any file is touched.
		if(destPath == null){
			return null;
		}
		AppSandbox sandbox = OSUtils.getSandbox(state);
		// The archive is expected in the global temp root, named by the lowercase hex MD5 of
		// fileName, which is 32 characters.
		File zipFile = new File(globalSandbox.getTempRoot(), new String(Hex.encodeHex(DigestUtils.md5(fileName))));
		if (sandbox != null) {
			// When an app sandbox is found, destPath is resolved inside its data directory;
			// otherwise it is used as given.
			destPath = sandbox.getDataFile(destPath).getAbsolutePath();
		}
		if (override) {
			// Override clears what an earlier unzip left at the destination.
			FileUtils.deleteQuietly(new File(destPath));
		}

		try {
			ZipUtil.unzip(zipFile, destPath);
			Log.d(TAG, zipFile.getAbsolutePath()+"<<<==================unzip================>>>"+destPath);
		} catch (IOException e) {
			Log.w(TAG,
					"Unable to unzip the resource: "
							+ zipFile.getAbsolutePath() + " to " + destPath,
					e);
		}
		return destPath;
	}
	
	public void scanApps(){
		// Fetches the service registered as "appmanagement" and casts it, then starts a scan.
		AppManagementService appManagementService = (AppManagementService)globalSandbox.getESRegistry().getService("appmanagement");
		appManagementService.scan();
	}
	
	
	public void setScreenAutoRotation(float autoRotation) {
		Activity activity = CAPManager.getCurrentActivity();
		// A value of exactly 1 records the current orientation and hands rotation to the sensor.
		// Any other value locks the screen to the recorded orientation. If that is still undefined
		// because auto rotation was never enabled, nothing changes. For example, enabling while in
		// portrait and later disabling locks the screen to portrait.
		if (autoRotation == 1.f) {
			currentState = activity.getResources().getConfiguration().orientation;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			if(currentState == Configuration.ORIENTATION_PORTRAIT){
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else if(currentState == Configuration.ORIENTATION_LANDSCAPE){
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
