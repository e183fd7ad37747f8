/*
 * Reads typed values from a Map whose values may be booleans, numbers, strings, nested maps,
 * JSONObjects, lists or JSONArrays, converting between them leniently. The one-argument getters
 * delegate to the two-argument ones with false, NaN, 0 or null as defaults, which matches what the
 * JSON-backed version returns for absent keys. Nested maps become MapModelData and nested
 * JSONObjects become JsonModelData, so one tree may mix both kinds.
 */
package com.hp.eos.android.model.data;

import com.hp.eos.android.model.PNum;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.NullArgumentException;
import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class MapModelData implements ModelData {
	private Map<String, ?> data;

	public MapModelData(Map<String, ?> data) {
		if (data == null) {
			throw new NullArgumentException("data");
		}

		this.data = data;
	}

	/**
	 * A JSONArray is iterated as JSON objects and a List as maps; a missing key, an empty
	 * collection or any other value type gives an empty list.
	 */
	public Iterable<ModelData> each(String name) {
		Object object = data.get(name);
		if (object instanceof JSONArray) {
			JSONArray array = (JSONArray) object;
			if (array.length() == 0) {
				return Collections.emptyList();
			}
			return new JSONArrayIterable<JSONObject, ModelData>(
					array, Converter.JSON_OBJECT_TO_MODEL_DATA);

		} else if (object instanceof List) {
			List list = (List) object;
			if (list.isEmpty()) {
				return Collections.emptyList();
			}
			return new ListIterable<Map<String, ?>, ModelData>(list,
					Converter.MAP_TO_MODEL_DATA);
		}
		return Collections.emptyList();
	}

	public boolean getBoolean(String name) {
		return this.getBoolean(name, false);
	}

	public ModelData getChild(String name) {
		Object object = data.get(name);

		if (object instanceof Map) {
			return new MapModelData((Map<String, ?>) object);
		} else if (object instanceof JSONObject) {
			return new JsonModelData((JSONObject) object);
		}

		return null;
	}

	public double getDouble(String name) {
		return getDouble(name, Double.NaN);
	}

	public float getFloat(String name) {
		return getFloat(name, Float.NaN);
	}

	public int getInteger(String name) {
		return getInteger(name, 0);
	}

	public Object getObject(String name) {
		return data.get(name);
	}

	public PNum getPNum(String name) {
		return PNum.pnumWithObject(data.get(name));
	}

	public String getString(String name) {
		return getString(name, null);
	}

	@Override
	public String toString() {
		return data.toString();
	}

	public boolean has(String key) {
		return data.containsKey(key);
	}

	/**
	 * Numbers count as true when their int value is nonzero; strings go through BooleanUtils, so
	 * an unrecognised word such as "maybe" gives false rather than defValue. Only a missing key or
	 * another value type returns defValue.
	 */
	public boolean getBoolean(String name, boolean defValue) {
		Object object = data.get(name);
		if (object instanceof Boolean) {
			return ((Boolean) object).booleanValue();
		} else if (object instanceof Number) {
			return BooleanUtils.toBoolean(((Number) object).intValue());
		} else if (object instanceof String) {
			return BooleanUtils.toBoolean((String) object);
		}

		return defValue;
	}

	/**
	 * Strings fall back to defValue when they don't parse; other non-null objects are parsed from
	 * their toString form.
	 */
	public double getDouble(String name, double defValue) {
		Object object = data.get(name);
		if (object instanceof Number) {
			return ((Number) object).doubleValue();
		} else if (object instanceof String) {
			return NumberUtils.toDouble(((String) object), defValue);
		} else if (object == null) {
			return defValue;
		}
		return NumberUtils.toDouble(object.toString(), defValue);
	}

	public float getFloat(String name, float defValue) {
		Object object = data.get(name);
		if (object instanceof Number) {
			return ((Number) object).floatValue();
		} else if (object instanceof String) {
			return NumberUtils.toFloat(((String) object), defValue);
		} else if (object == null) {
			return defValue;
		}
		return NumberUtils.toFloat(object.toString(), defValue);
	}

	/**
	 * A Number is truncated, so 2.9 gives 2, but the string "2.9" does not parse as an int and
	 * gives defValue.
	 */
	public int getInteger(String name, int defValue) {
		Object object = data.get(name);
		if (object instanceof Number) {
			return ((Number) object).intValue();
		} else if (object instanceof String) {
			return NumberUtils.toInt(((String) object), defValue);
		} else if (object == null) {
			return defValue;
		}
		return NumberUtils.toInt(object.toString(), defValue);
	}

	public PNum getPNum(String name, PNum defValue) {
		return PNum.pnumWithObject(data.get(name),
				defValue == null ? PNum.NULL : defValue);
	}

	/**
	 * A key that is present but mapped to null returns defValue, just as a missing key does; any
	 * other value is returned through toString.
	 */
	public String getString(String name, String defValue) {
		if (data.containsKey(name)) {
			Object object = data.get(name);
			if (object != null) {
				return object.toString();
			}
		}
		return defValue;
	}

}
