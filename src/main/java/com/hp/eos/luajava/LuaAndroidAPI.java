/*
 * Native entry points that Lua calls through a raw state pointer, each wrapped in a LuaState,
 * returning how many values it pushed. alert and confirm show a dialog on the UI thread and return
 * at once. Their button handlers run Lua callbacks, release references and, in coroutine mode,
 * resume the calling thread from the registry. space measures text with a StaticLayout in
 * reference units. Other methods look up services, load cached assets and files, invoke functions,
 * and forward Lua errors to the framework app's error tracer.
 */
package com.hp.eos.luajava;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import com.hp.eos.android.cache.FileCache;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.event.LuaErrorException;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.service.appmanagement.AppManagementService;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.proxy.LuaProxyBuilder;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public final class LuaAndroidAPI {
	private static final String TAG = LuaAndroidAPI.class.getSimpleName();
	private LuaAndroidAPI() {}
	
	// 0 for cancel, 1 for OK
	private static final int CONFIRM_CANCEL = 0;
	private static final int CONFIRM_OK = 1;
	
	/**
	 * The Lua arguments are (text), (title, text) or (title, text, buttonText), with an optional
	 * callback at index 4. With no arguments it pushes a message and false. Otherwise it pushes
	 * nothing: in coroutine mode the running thread is pinned in the registry and resumed with no
	 * values when the button is pressed.
	 */
	public static int alert(long ptr, int isCoroutine) {
		LuaState lua = new LuaState(ptr);
		String title, text;
		String btncancel = "OK";
		// assume user intend to call alert(text)
		if (lua.getTop() == 1) {
			text = lua.toString(1);
			btncancel = "OK";
			title = "Alert";
		// assume user intend to call alert(title, text)
		} else if (lua.getTop() == 2) {
			title = lua.toString(1);
			text = lua.toString(2);
		} else if (lua.getTop() == 0){
			lua.pushString("alert required at least 1 or 3 parameters.");
			lua.pushBoolean(false);
			return 2;
		} else {
			title = lua.toString(1);
			text = lua.toString(2);
			btncancel = lua.toString(3);
		}
		LuaState root = lua.rootState();
		// This is held across the asynchronous dialog and released in the click handler, so the
		// root state outlives the wait.
		root.incrRef(); // Note.. very important

		final LuaState finalLua = lua;
		final Object func = lua.toObject(4);
		final String finalText = text, finalTitle = title, finalBtnCancel = btncancel;
		final boolean isCo = isCoroutine == 0 ? false: true;
		int data = -1;
		if (isCo) {
			lua.pushThread();
			// registry index
			data = lua.Lref(LuaState.LUA_REGISTRYINDEX);
		}
		final int ref = data;

		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(CAPManager.getCurrentActivity());
				builder.setCancelable(false);
				builder.create();
				builder.setTitle(finalTitle);
				builder.setMessage(finalText);
				builder.setPositiveButton(finalBtnCancel, new DialogInterface.OnClickListener() { // OK button
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (func instanceof LuaFunction) {
							((LuaFunction)func).executeWithoutReturnValue();
						}
						// The callback reference is released whether or not it was a function.
						OSUtils.unref(func);
						if (isCo) {
							finalLua.lock();
							finalLua.resumeForCoroutine(null, 0);
							finalLua.LunRef(LuaState.LUA_REGISTRYINDEX, ref);
							finalLua.unlock();
						}
						root.decrRef();
					}
				});				
				builder.create().show();
			}
		});

		return 0;
	}

	/**
	 * Arguments are 0 or 4 and more, as (title, text, okText, cancelText, onOk, onCancel). Zero
	 * arguments reports an error pair. With 1 to 3 arguments, only the first is used as the text,
	 * under default labels. In coroutine mode the waiting thread is resumed with CONFIRM_OK (1) or
	 * CONFIRM_CANCEL (0), depending on the button.
	 */
	public static int confirm(long ptr, int isCoroutine) {
		LuaState lua = new LuaState(ptr);
		String title, text, btnok, btncancel;
		final Object oook;
		final Object ocancel;
		if (lua.getTop() >= 4 || lua.getTop() <= 0) {
			if(lua.getTop() < 4){ // without good parameter given
				lua.pushString("confirm required at least 4 parameters.");
				lua.pushBoolean(false);
				return 2;
			}
			// normal customized user interface case
			title = lua.toString(1);
			text = lua.toString(2);
			btnok = lua.toString(3);
			btncancel = lua.toString(4);
			oook = lua.toObject(5);
			ocancel = lua.toObject(6);
		} else {
			// assume user intend to call confirm(text)
			// construct button with default parameters
			title = "Confirm";
			btnok = "OK";
			btncancel = "Cancel";
			text = lua.toString(1); 
			oook = ocancel = null;
		}

		final LuaState finalLua = lua;
		final String finalText = text, finalTitle = title, finalBtnCancel = btncancel, finalBtnOk = btnok;
		final boolean isCo = isCoroutine == 0 ? false: true;
		int data = -1;
		LuaState root = lua.rootState();
		root.incrRef(); // Note.. very important

		if (isCo) {
			lua.pushThread();
			// registry index
			data = lua.Lref(LuaState.LUA_REGISTRYINDEX);
		}
		final int ref = data;

		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(CAPManager.getCurrentActivity());
				builder.setCancelable(false);
				builder.setTitle(finalTitle);
				builder.setMessage(finalText);
				builder.setPositiveButton(finalBtnOk, new DialogInterface.OnClickListener() { // OK button
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (oook instanceof LuaFunction) {
							((LuaFunction) oook).executeWithoutReturnValue();
						}
						// Both callbacks are released here, and again in the cancel handler,
						// because only one of the two handlers runs.
						OSUtils.unref(oook);
						OSUtils.unref(ocancel);

						if (isCo) {
							finalLua.lock();
							finalLua.pushNumber(CONFIRM_OK);
							finalLua.resumeForCoroutine(null, 1);
							finalLua.LunRef(LuaState.LUA_REGISTRYINDEX, ref);
							finalLua.unlock();
						}
						root.decrRef();
					}
				});
				builder.setNegativeButton(finalBtnCancel, new DialogInterface.OnClickListener() { // cancel
																	// button
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (ocancel instanceof LuaFunction) {
							((LuaFunction) ocancel).executeWithoutReturnValue();
						}
						OSUtils.unref(oook);
						OSUtils.unref(ocancel);

						if (isCo) {
							finalLua.lock();
							finalLua.pushNumber(CONFIRM_CANCEL);
							finalLua.resumeForCoroutine(null, 1);
							finalLua.LunRef(LuaState.LUA_REGISTRYINDEX, ref);
							finalLua.unlock();
						}
						root.decrRef();
					}
				});
				builder.create().show();
			}
		});

		return 0;
	}
		
	/**
	 * Returns the widest line in pixels, or 0 for a layout with no lines.
	 */
	private static float getMaxLineWidth(StaticLayout layout) {
		float currentMax = 0;
		for (int i = 0; i < layout.getLineCount(); i++) {
			if (layout.getLineWidth(i) > currentMax) {
				currentMax = layout.getLineWidth(i);
			}
		}
		return currentMax;
	}
	
	/**
	 * Arguments are (text, fontSize, width[, ?, lineSpacing]), all in reference units. It returns
	 * the widest line's width and the layout height. A width of 0 or less wraps at
	 * Integer.MAX_VALUE, which in effect means no wrapping. Null text returns 0 and the unchanged
	 * font size.
	 */
	public static int space(long ptr) {
		LuaState lua = new LuaState(ptr);
		if (lua.getTop() < 3) {
			lua.pushString("space required at least 3 parameters.");
			return 1; // error string.
		}
		
		String text = lua.toString(1);
	    double origFontSize = lua.toNumber(2);
	    double travelWidth = lua.toNumber(3);
	    
	    if (travelWidth <= 0) {
	    	travelWidth = 2147483647;
	    }
	    
		if (text == null) {
			lua.pushNumber(0);
			lua.pushNumber(origFontSize);
			return 2;
		}
		
		TextView tv;
		tv = new TextView(CAPManager.getCurrentActivity());

		ScreenScale scale = OSUtils.getSandbox(lua).scale;
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
					 scale.getFontSize((float)origFontSize * (10f/11f)));	
		
		TextPaint textPaint = tv.getPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.DEFAULT);
		
		double lineDistance = 0;
		if (lua.getTop() >= 5) {
			lineDistance = lua.toNumber(5);
			// This is used as StaticLayout's extra per-line spacing, in pixels, and one such gap
			// is taken off the returned height below.
			lineDistance = scale.getFontSize((float) lineDistance);
		}
		
	    StaticLayout layout = new StaticLayout(
	    		text, 
	    		textPaint, 
	    		scale.getActualLength((float)travelWidth), 
	    		Layout.Alignment.ALIGN_NORMAL, 
	    		1.0f, 
	    		(int)lineDistance, 
	    		false);
	    
	    lua.pushNumber(scale.getRefLength(getMaxLineWidth(layout)));
		if (lua.getTop() >= 5) {
			lua.pushNumber(scale.getRefLength((float) layout.getHeight() - (float)lineDistance));
		} else {
			lua.pushNumber(scale.getRefLength(layout.getHeight()));
		}
	    
	    return 2; // return width, height
	}

	/**
	 * Pushes the service registered under the name given as argument 1. It returns no value when
	 * the state has no app sandbox or global sandbox.
	 */
	public static int registryGetService(long ptr) {
		LuaState lua = new LuaState(ptr);
		String name = lua.toString(1);
		
		AppSandbox sbx = OSUtils.getSandbox(lua);
		if (sbx == null || sbx.getGlobalSandbox() == null) 
			return 0;
		
		lua.pushObject(sbx.getGlobalSandbox().getESRegistry().getService(name, lua));
		return 1;
	}

	/**
	 * Looks in FileCache first, keyed by the global sandbox, the filename and 0. On a miss it
	 * reads the packaged asset and caches it. If the asset cannot be opened or read, the
	 * IOException is dropped and null is returned.
	 */
	public static byte[] loadAsset(long ptr, String filename) {
		LuaState lua = new LuaState(ptr);
		AppSandbox box = OSUtils.getSandbox(lua);
		GlobalSandbox sandbox = box.getGlobalSandbox();
		byte[] content = FileCache.get(sandbox, filename, 0);
		if (content == null) {
			AssetManager manager = CAPManager.getContext().getAssets();
			InputStream inputStream = null;

			try {
				inputStream = manager.open(filename);
				content = IOUtils.toByteArray(inputStream);
				FileCache.put(sandbox, filename, 0, content);

			} catch (IOException e) {
			} finally {
				IOUtils.closeQuietly(inputStream);
			}
		}

		return content;
	}

	public static byte[] loadFile(long ptr, String filename) {
		LuaState lua = new LuaState(ptr);
		AppSandbox box = OSUtils.getSandbox(lua);
		GlobalSandbox sandbox = box.getGlobalSandbox();
		return FileCache.readFile(new java.io.File(filename), sandbox);
	}

	/**
	 * Calls argument 1 at once with the remaining arguments, then releases it. Three arguments,
	 * for example, give args of length 2 taken from indices 2 and 3. It returns nothing when there
	 * are no arguments or the first is nil, and an error pair when the first is not a function.
	 */
	public static int animation(long ptr) {
		LuaState lua = new LuaState(ptr);
		
		if (lua.getTop() < 1) {
			return 0;
		}
		
		Object func = lua.toObject(1);
		
		if (func == null) {
			return 0;
		}
		
		if (!(func instanceof LuaFunction)) {
			lua.pushString("animation requires function as the first parameter.");
			lua.pushBoolean(false);
			return 2;
		}
		
		Object[] args = new Object[lua.getTop() - 1];
		if (lua.getTop() > 1) {
			for (int i=2; i<=lua.getTop(); i++) {
				args[i-2] = lua.toObject(i);
			}
		}
		
		((LuaFunction) func).executeWithoutReturnValue(args);
		OSUtils.unref(func);
		return 0;
	}

	/**
	 * The body matches animation: it calls argument 1 synchronously with the rest and releases it,
	 * with only the error text differing.
	 */
	public static int busy(long ptr) {
		LuaState lua = new LuaState(ptr);

		if (lua.getTop() < 1) {
			return 0;
		}

		Object func = lua.toObject(1);

		if (func == null) {
			return 0;
		}

		if (!(func instanceof LuaFunction)) {
			lua.pushString("busy requires function as the first parameter.");
			lua.pushBoolean(false);
			return 2;
		}

		Object[] args = new Object[lua.getTop() - 1];
		if (lua.getTop() > 1) {
			for (int i=2; i<=lua.getTop(); i++) {
				args[i-2] = lua.toObject(i);
			}
		}

		((LuaFunction) func).executeWithoutReturnValue(args);
		OSUtils.unref(func);
		return 0;
	}
	/**
	 * Reads the message at the top of the stack and passes it, together with this sandbox's app
	 * id, to traceException. That call goes through a proxy over the globals of the "framework"
	 * app, found through the "appmanagement" service. A missing piece skips the report,
	 * LuaErrorException from the tracer is swallowed, and the method always reports 0 results.
	 */
	public static int LuaError(LuaState lua) {
		final int RET = 0;
		AppSandbox sandbox = OSUtils.getSandbox(lua);
		String errstr = lua.toString(-1);

        if(sandbox != null && sandbox.getGlobalSandbox() != null){
        	AppManagementService service = (AppManagementService)sandbox.getGlobalSandbox().getESRegistry().getService("appmanagement");
        	if(service == null ){
        		return RET;
        	}
        	AppSandbox frameworkSandbox = service.getAppSandbox("framework");
        	if(frameworkSandbox != null ){
        		ILuaError exception = LuaProxyBuilder.buildProxy(ILuaError.class, frameworkSandbox.getLua(), LuaState.LUA_RIDX_GLOBALS);
        		try{
        			exception.traceException(sandbox.getAppId(), errstr);
        		}catch(LuaErrorException e){
        		}
        	} 
        }
		return RET;
	}
	
	public static int LuaError(long ptr) {
		return LuaError(new LuaState(ptr));
	}
}
