package com.hp.eos.android.widget;

import com.hp.eos.luajava.LuaFunction;

import java.util.Map;

/**
 * What Lua may call on a web view.
 */
public interface WebViewWidgetDelegate extends AbstractWidgetDelegate {

	void execute(String js);

	void loadHTML(Object html, String packageName);

	void loadURL(String initSrc);

	void setSchemeHandler(String scheme, LuaFunction function);

	void showMessage(Map<String, Object> params);
}
