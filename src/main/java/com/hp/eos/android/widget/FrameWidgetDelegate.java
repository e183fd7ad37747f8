package com.hp.eos.android.widget;

import java.util.Map;

/**
 * What Lua may call on a frame that hosts pages.
 */
public interface FrameWidgetDelegate extends ViewWidgetDelegate {

	void pushApp(Map<String, Object> map);

	void popApp(Map<String, Object> map);

	void popAndPushApp(Map<String, Object> map);

	void popPage(Map<String, Object> map);

	void switchApp(Map<String, Object> map);

	void switchPage(Map<String, Object> map);
}
