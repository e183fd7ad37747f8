/*
 * Reads typed values out of a wrapped JSONObject through org.json's opt accessors, so a missing or
 * mismatched key yields a default instead of an exception. Nested objects and arrays of objects
 * are wrapped again as ModelData, letting callers walk a JSON tree through one interface.
 */
package com.hp.eos.android.model.data;

import com.hp.eos.android.model.PNum;

import java.util.Collections;

import org.apache.commons.lang.NullArgumentException;
import org.json.JSONArray;
import org.json.JSONObject;

class JsonModelData implements ModelData {
	private JSONObject data;

	public JsonModelData(JSONObject data) {
		if (data == null) {
			throw new NullArgumentException("data");
		}

		this.data = data;
	}

	/**
	 * A missing key, a non-array value and an empty array all give an empty list; otherwise each
	 * array element is turned into ModelData by the JSON-object converter.
	 */
	public Iterable<ModelData> each(String name) {
		JSONArray array = data.optJSONArray(name);
		if (array == null || array.length() == 0) {
			return Collections.emptyList();
		}

		return new JSONArrayIterable<JSONObject, ModelData>(
				array, Converter.JSON_OBJECT_TO_MODEL_DATA);
	}

	public boolean getBoolean(String name) {
		return data.optBoolean(name);
	}

	/**
	 * Returns null when the key is missing or not an object; the child wraps the nested JSONObject
	 * itself, so both views read the same data.
	 */
	public ModelData getChild(String name) {
		JSONObject ret = data.optJSONObject(name);
		if (ret == null) {
			return null;
		}

		return new JsonModelData(ret);
	}

	public double getDouble(String name) {
		return data.optDouble(name);
	}

	public float getFloat(String name) {
		return (float) data.optDouble(name);
	}

	public int getInteger(String name) {
		return data.optInt(name);
	}

	public Object getObject(String name) {
		return data.opt(name);
	}

	public PNum getPNum(String name) {
		return PNum.pnumWithObject(data.opt(name));
	}

	public String getString(String name) {
		return data.optString(name, null);
	}
	
	public boolean has(String key) {
		return data.has(key);
	}

	public boolean getBoolean(String name, boolean defVal) {
		return data.optBoolean(name, defVal);
	}

	public double getDouble(String name, double defVal) {
		return data.optDouble(name, defVal);
	}

	public float getFloat(String name, float defVal) {
		return (float) data.optDouble(name, defVal);
	}

	public int getInteger(String name, int defVal) {
		return data.optInt(name, defVal);
	}

	/**
	 * A null default is replaced by PNum.NULL before the lookup.
	 */
	public PNum getPNum(String name, PNum defVal) {
		return PNum.pnumWithObject(data.opt(name),
				defVal == null ? PNum.NULL : defVal);
	}

	public String getString(String name, String defVal) {
		return data.optString(name, defVal);
	}

}
