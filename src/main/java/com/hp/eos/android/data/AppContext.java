/*
 * HashMap of page and application parameters, with typed readers for well-known keys. Most readers
 * return null or false when the key is missing or holds another type; isSwitchAll instead accepts
 * any value through its string form.
 */
package com.hp.eos.android.data;

import com.hp.eos.android.sandbox.DefaultSandbox;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用上下文信息
 * 
 */
public class AppContext extends HashMap<String, Object> {

	private static final long	serialVersionUID	= 1L;

	public AppContext(Map<String, Object> map) {
		// Copies the given entries into this map; a null map makes putAll throw.
		putAll(map);
	}

	public String getAppId() {
		Object value = get("appId");
		if (value instanceof String) {
			return (String) value;
		} else {
			return null;
		}

	}

	public String getPageId() {
		Object value = get("pageId");
		if (value instanceof String) {
			return (String) value;
		} else {
			return null;
		}

	}

	public DefaultSandbox getSandbox() {
		Object value = get("sandbox");
		if (value instanceof DefaultSandbox) {
			return (DefaultSandbox) value;
		} else {
			return null;
		}
	}

	public boolean isSwitchAll() {

		Object v = get("switchAll");
		if (v != null) {
			// Any value type is read through toString, so the string "true" in any case and
			// Boolean.TRUE both give true, while "yes" or 1 give false.
			return Boolean.valueOf(v.toString());
		} else {
			return false;
		}

	}

	public boolean isToTop() {
		Object value = get("toTop");
		if (value instanceof Boolean) {
			return (Boolean) value;
		} else {
			return false;
		}
	}

}
