/*
 * Exposes a ZBar barcode scanner to Lua through one ZbarView owned by the service. scan stores a
 * Lua callback, registers this service as the view's listener and starts scanning once camera
 * permission is granted; scanSuccess then forwards each result to that callback. scanImage decodes
 * a LuaImage synchronously and returns its symbols. The crop, config and cancel methods act
 * directly on the view. setOverlay builds a widget from a Lua description in the top page sandbox,
 * using the Lua state from setCurrentState, and hands the widget's view to the scanner as an
 * overlay.
 */
package com.hp.eos.android.service;

import android.content.res.Resources;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.PermissionHelper;
import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.service.zbar.ZbarView;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.utils.WidgetFactory;
import com.hp.eos.android.widget.AbstractUIWidget;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.LuaTableCompatible;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class LUA_ZBarService extends AbstractLuaTableCompatible implements IService, LuaTableCompatible, LuaTableCompatibleState, ZbarView.ScanListener {

	/**
	 * One view per service instance, so the crop rect, configs and overlay carry over from one
	 * scan to the next.
	 */
	private ZbarView zbarView = new ZbarView();
	/**
	 * Callback of the latest scan call; each call replaces it.
	 */
	private LuaFunction callBack;
	private LuaState state;
	private PageSandbox pageSandbox;

	@Override
	public boolean singleton() {
		return true;
	}

	public LUA_ZBarService() {
	}

	public void setGbk(boolean enable) {

	}

	public void take() {

	}

	/**
	 * 开始扫描
	 */
	public void scan(LuaFunction callBack) {
		this.callBack = callBack;
		zbarView.setListener(this);
		final PermissionHelper helper = new PermissionHelper();
		// Scanning starts only in the success callback. If permission is denied nothing happens
		// and the callback is never invoked.
		helper.checkPermission(CAPManager.getCurrentActivity(),new PermissionHelper.PermissionHelperListener(){

			@Override
			public void getPermissionSuccess(int requestCode) {
				zbarView.scan();
			}

			@Override
			public void getPermissionFail(int requestCode) {

			}
		}, PermissionHelper.CAMERA);
	}

	public void scanFail() {

	}

	/**
	 * 解码图片
	 * 
	 * @param object
	 */
	public List<Map<String, Object>> scanImage(Object object) {

		// Stays empty when the decoder returns no symbol set.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		// The argument must be a LuaImage; its PNG data is decoded using the pixel width and
		// height of its bitmap.
		LuaImage luaImage = (LuaImage) object;
		int width = luaImage.bit.getWidth();
		int hight = luaImage.bit.getHeight();
		SymbolSet symbolSet = zbarView.decoder(luaImage.getPNGData(), width, hight);
		if (symbolSet != null) {
			for (Symbol symbol : symbolSet) {
				// Each decoded symbol becomes a map holding its data and its type.
				Map<String, Object> each = new HashMap<String, Object>();
				each.put("data", symbol.getData());
				each.put("type", symbol.getType());
				result.add(each);
			}
		}

		return result;
	}

	/**
	 * 放弃扫描
	 */
	public void cancel() {
		zbarView.cancle();
	}

	/**
	 * 扫描框内缩
	 */
	public void setScanCrop(float x, float y, float width, float height) {
		// Converts origin plus size into edges, so x=10, y=20, width=100, height=50 gives left 10,
		// top 20, right 110, bottom 70.
		RectF rectF = new RectF(x, y, width + x, height + y);
		zbarView.setCropRect(rectF);
	}

	/**
	 * 添加配置
	 * 
	 * @param code
	 */
	public void addConfig(String code) {
		zbarView.addConfig(code);
	}

	/**
	 * 删除所有扫描配置
	 */
	public void removeAllConfig() {
		zbarView.removeAllConfig();
	}

	/**
	 * 设置参考叠加的view
	 * 
	 */
	public void setOverlay(Object object) {
		// Input that is not a map is ignored. Exceptions thrown on this thread while building the
		// widget are printed and swallowed, so the overlay is not replaced.
		try {
			if (object != null) {
				if (object instanceof Map) {
					Map<String, Object> source = (Map<String, Object>) object;
					createView(source);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public LuaTable toLuaTable() {
		return null;
	}

	@Override
	public void setCurrentState(LuaState L) {
		this.state = L;
	}

	/**
	 * 获取顶层页面沙箱
	 */
	public PageSandbox getTopPageSandbox() {
		// The last page sandbox in the list counts as the top page; a missing or empty list gives
		// null.
		List<PageSandbox> items = OSUtils.getSandbox(state).getPageSandboxs();
		if (items == null || items.size() < 1) {
			return null;
		}
		PageSandbox topViewController = items.get(items.size() - 1);

		return topViewController;
	}

	/**
	 * Parses the map into a widget in the top page sandbox and sizes it against the full screen
	 * converted into reference units.
	 */
	public void createView(Map<String, Object> map) {
		// init data
		PageSandbox topPageSandbox = getTopPageSandbox();

		AbstractUIWidget model = WidgetFactory.createWidget(ModelDataFactory.parse(map), topPageSandbox);

		Resources resources = CAPManager.getResources();
		ScreenScale scale = topPageSandbox.getAppSandbox().scale;
		float realWidth = (float) resources.getDisplayMetrics().widthPixels;
		float realHeight = (float) resources.getDisplayMetrics().heightPixels;

		// The scale converts screen pixels into reference units, so the widget is measured in the
		// same units as page layouts.
		float width = scale.getRefLength(realWidth);
		float height = scale.getRefLength(realHeight);
		ERect contentRect = new ERect(0, 0, width, height);

		if (model != null) {
			// The widget's view is built and laid out on the UI thread. Off that thread, the same
			// steps are posted to it, and the overlay is set later.
			if (CAPManager.isMainThread()) {
				// Layout is suspended while the data provider is applied, so the widget is laid
				// out once with the full data.
				model.suspendLayout();
				model.setDataProvider(map);
				model.resumeLayout();

				ESize containerSize = contentRect.getSize();
				ERect paintRect = model.measureRect(containerSize);
				model.setCurrentRect(paintRect);

				model.createView();
				model.reloadRect();

				// The view is detached from any current parent first, because an Android view can
				// have only one parent.
				if (model.innerView().getParent() != null) {
					((ViewGroup) model.innerView().getParent()).removeView(model.innerView());
				}
				zbarView.setOverlayView(model.innerView());
			} else {

				CAPManager.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						model.suspendLayout();
						model.setDataProvider(map);
						model.resumeLayout();

						ESize containerSize = contentRect.getSize();
						ERect paintRect = model.measureRect(containerSize);
						model.setCurrentRect(paintRect);

						model.createView();
						model.reloadRect();

						if (model.innerView().getParent() != null) {
							((ViewGroup) model.innerView().getParent()).removeView(model.innerView());
						}
						// The overlay is handed over only after the view has been created and
						// sized.
						zbarView.setOverlayView(model.innerView());

					}
				});
			}

		}
	}

	@Override
	public void scanSuccess(Object data) {
		// The instanceof test only rules out null. The callback receives this service first and
		// the scan data second.
		if (callBack != null && callBack instanceof LuaFunction) {
			callBack.executeWithoutReturnValue(this, data);
		}
	}
}
