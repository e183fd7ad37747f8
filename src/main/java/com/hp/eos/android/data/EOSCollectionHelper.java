/*
 * Recursively converts plain Java maps and lists into EOSMap and EOSList, leaving any other value
 * as it is.
 */
package com.hp.eos.android.data;

import java.util.List;
import java.util.Map;

/**
 * 
 * 集合帮手类
 */
public class EOSCollectionHelper {

	@SuppressWarnings({ "rawtypes" })
	public static Object toEOS(Object arg) {

		Object result = arg;
		if (arg instanceof Map) {
			result = toEOSMap((Map) arg);
		} else if (arg instanceof List) {
			result = toEOSList((List) arg);
		}
		return result;
	}

	public static EOSList toEOSList(List<Object> result) {
		EOSList r = new EOSList();
		// Null elements are dropped because EOSList.add ignores null, so [1, null, 2] becomes a
		// list of size 2.
		for (Object a : result) {
			Object object = toEOS(a);
			r.add(object);
		}
		return r;
	}

	public static EOSMap toEOSMap(Map<String, Object> result) {

		EOSMap r = new EOSMap();

		for (String key : result.keySet()) {

			Object object = result.get(key);
			object = toEOS(object);

			r.put_value(key, object);
		}

		return r;
	}
}
